/*
 * Private inline helper that suspends only by calling the given Delayer's delay.
 */
package app.core

private suspend inline fun refresh(delayer: Delayer) {
    delayer.delay()
}
