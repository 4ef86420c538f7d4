/*
 * Bundles a repository, network fetcher and data sink so that FetchJob can run them in a scope
 * tied to a view holder.
 */
package app.core

import kotlinx.coroutines.coroutineScope

class RepoFetchLambda(
    val repository: OfdRepository,
    val fetcher: NetworkFetcher,
    val sink: DataSink,
) {
    // Runs the fetch job in a child scope; it never completes normally.
    open suspend fun invoke(scope: ViewScopeHolder): Nothing =
        coroutineScope(FetchJob(scope, repository, fetcher, sink))
}
