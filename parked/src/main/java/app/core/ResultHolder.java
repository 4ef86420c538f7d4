/*
 * Mutable box for one ResultValue, null until some code assigns it.
 */
package app.core;

public final class ResultHolder {
    public ResultValue result;
}
