/*
 * Assembles an Uploader from a context and six dependency sources. Each get call reads the held
 * context instance, asks every source for its value, and constructs a new Uploader, so repeated
 * calls never return the same Uploader object.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class UploaderProvider implements InstanceProvider {
    public final InstanceHolder contextSource;
    public final DependencySource backendRegistryProvider;
    public final DependencySource eventStoreProvider;
    public final TaskSchedulerSource schedulerProvider;
    public final DependencySource executorProvider;
    public final DependencySource guardProvider;
    public final DependencySource metricsStoreProvider;

    public UploaderProvider(InstanceHolder contextSource, DependencySource backendRegistryProvider, DependencySource eventStoreProvider, TaskSchedulerSource schedulerProvider, DependencySource executorProvider, DependencySource guardProvider, DependencySource metricsStoreProvider) {
        this.contextSource = contextSource;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.metricsStoreProvider = metricsStoreProvider;
    }

    @Override
    public final Object get() {
        // The context is read from the holder's instance field instead of through a get call like
        // the other dependencies.
        Context context = (Context) this.contextSource.instance;
        BackendRegistry backendRegistry = (BackendRegistry) this.backendRegistryProvider.get();
        EventStore eventStore = (EventStore) this.eventStoreProvider.get();
        TaskScheduler scheduler = (TaskScheduler) this.schedulerProvider.get();
        Executor executor = (Executor) this.executorProvider.get();
        SyncGuard guard = (SyncGuard) this.guardProvider.get();
        // The two IndexedSupplier arguments are created fresh on every call, and the metrics store
        // is fetched last, while the constructor arguments are being evaluated.
        return new Uploader(context, backendRegistry, eventStore, scheduler, executor, guard, new IndexedSupplier(23), new IndexedSupplier(22), (MetricsStore) this.metricsStoreProvider.get());
    }
}
