/*
 * Suspends while the held animated value is animated down to zero.
 */
package app.core

class ZeroAlphaJob(
    private val animator: AnimatedValue
) {
    suspend fun invoke() {
        animator.animateTo(0f)
    }
}
