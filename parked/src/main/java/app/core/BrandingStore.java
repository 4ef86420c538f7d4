/*
 * Lazily creates one process-wide preferences data store for branding and hands the same wrapper
 * to every caller. The static block prepares the property reference and a delegate bound to an
 * IO-scheduler scope. getBrandingDataStore2 builds the store on first use under the delegate's
 * lock and returns the cached wrapper after that.
 */
package app.core;

import android.content.Context;

import java.util.List;

public abstract class BrandingStore {
    public static final KProperty[] delegatedProperties;
    public static final BrandingDelegate storeHolder;

    static {
        PropertyReference reference = new PropertyReference(BrandingStore.class, "brandingDataStore",
                "getBrandingDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        Reflection.factory.getClass();
        delegatedProperties = new KProperty[]{reference};
        StaticLambdas migrations = StaticLambdas.migrations;
        ComputeScheduler computeScheduler = Schedulers.computeScheduler;
        IoScheduler ioScheduler = IoScheduler.INSTANCE;
        RootJob job = new RootJob(null);
        ioScheduler.getClass();
        // The scope combines the IO scheduler with a fresh root job, so the store's background
        // work runs on the IO scheduler under its own job.
        ContextScope scope = ScopeFactory.create(ContextUtils.plus(ioScheduler, job));
        storeHolder = new BrandingDelegate(migrations, scope);
    }

    public static final TaggedWrapper getBrandingDataStore2(Context context) {
        BrandingDelegate delegate = storeHolder;
        KProperty kProperty = delegatedProperties[0];
        delegate.getClass();
        Checks.checkNotNullParameter(context, "thisRef");
        Checks.checkNotNullParameter(kProperty, "property");
        TaggedWrapper wrapper = delegate.instance;
        // Creation is double-checked: the unlocked read serves the common case, and the second
        // check inside the lock keeps two first callers from building two stores.
        if (wrapper == null) {
            synchronized (delegate.lock) {
                if (delegate.instance == null) {
                    // Only the application context is used, so the store does not hold the
                    // caller's context, and any Context gives the same store.
                    Context applicationContext = context.getApplicationContext();
                    Callback2 produceMigrations = delegate.produceMigrations;
                    Checks.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    List migrationsList = (List) produceMigrations.invoke(applicationContext);
                    Scope scope = delegate.scope;
                    ContextLambda fileProvider = new ContextLambda(18, applicationContext, delegate);
                    Checks.checkNotNullParameter(migrationsList, "migrations");
                    StoreStorage storage = new StoreStorage(PreferencesCodec.INSTANCE, new IndexedLambda(28, fileProvider));
                    EmptyComposeState corruptionHandler = new EmptyComposeState(29);
                    List initTasks = Checks.listOf(new MigrationRunner(migrationsList, null));
                    StoreFactory factory = new StoreFactory(storage, initTasks, corruptionHandler, scope);
                    TaggedWrapper storeWrapper = new TaggedWrapper(9, factory);
                    delegate.instance = new TaggedWrapper(9, storeWrapper);
                }
                wrapper = delegate.instance;
                Checks.checkNotNull(wrapper);
            }
        }
        return wrapper;
    }
}
