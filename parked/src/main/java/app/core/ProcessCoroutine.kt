/*
 * Suspends while processor handles one input, passed on unchanged.
 */
package app.core

class ProcessCoroutine(private val processor: StoreFactory) {
    suspend fun process(input: ProcessInput) {
        processor.handle(input)
    }
}
