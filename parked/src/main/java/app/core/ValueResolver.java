/*
 * One-method contract that maps a PropertyKey to a resolved value.
 */
package app.core;

public interface ValueResolver {
    Object resolve(PropertyKey property);
}
