/*
 * Function-style contract taking six Object arguments and returning an Object.
 */
package app.core;

public interface Invocable
extends Ay {
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
