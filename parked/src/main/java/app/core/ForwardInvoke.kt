/*
 * Calls the inner suspend function with the source's value and returns its result.
 */
package app.core

suspend fun forwardInvoke(inner: suspend (Any?) -> Any?, source: ValueSource): Any? {
    return inner(source.value)
}
