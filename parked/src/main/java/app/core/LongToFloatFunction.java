/*
 * Maps a long to a float, given a ComputeContext for the computation.
 */
package app.core;

public interface LongToFloatFunction {
    float computeFloat(long value, ComputeContext context);
}
