/*
 * Given an initial value, a target value and an initial velocity, a calculator reports a duration
 * and the value and velocity at any play time. endValue joins these by sampling valueAt at the
 * computed duration.
 */
package app.core;

public interface PositionCalculator
{
    boolean isUnbounded();
    
    long computeDuration(final VectorValue initialValue, final VectorValue targetValue, final VectorValue initialVelocity);
    
    VectorValue valueAt(final long playTime, final VectorValue initialValue, final VectorValue targetValue, final VectorValue initialVelocity);
    
    VectorValue velocityAt(final long playTime, final VectorValue initialValue, final VectorValue targetValue, final VectorValue initialVelocity);
    
    // The value reached once the whole duration has passed.
    default VectorValue endValue(final VectorValue initialValue, final VectorValue targetValue, final VectorValue initialVelocity) {
        // The duration is recomputed from the same three arguments on every call.
        return this.valueAt(this.computeDuration(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}
