/*
 * Runs the dashboard's data loader with its load parameters and returns the result.
 */
package app.core

class ResumeFetchRoutine(val owner: DashboardViewModel) {
    suspend operator fun invoke(): Any? {
        return owner.dataLoader.load(owner.loadParams)
    }
}
