/*
 * Builds a service on each get call, and kind picks which one. Kind 0 wraps the context held in
 * the factory holder together with the dependency fetched from other. Every other kind makes a
 * data service from two new task factories, the default dispatcher, the factory's data source and
 * other. Nothing is cached here, so each call constructs a new service.
 */
package app.core;

import android.content.Context;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final Provider factory;
    public final ProviderSource other;

    public ProviderFactory(Provider factory, ProviderSource other, int kind) {
        this.kind = kind;
        this.factory = factory;
        this.other = other;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // Reads the holder's value field directly, whereas the default branch calls get on
                // its holder.
                Object result = ((InstanceHolder) this.factory).value;
                Context context = (Context) result;

                // other is declared as a ProviderSource but is cast to InstanceHolder here.
                Object dependency = ((InstanceHolder) this.other).get();
                return new ContextService(context, (ContextDependency) dependency);
            }
            default: {
                TaskFactory executor = new TaskFactory(23);
                TaskFactory parser = new TaskFactory(22);
                DispatchExecutor dispatcher = DefaultDispatchers.instance;

                Object result1 = ((InstanceHolder) this.factory).get();
                return new DataService(executor, parser, dispatcher, (DataSource) result1, this.other);
            }
        }
    }
}
