/*
 * Lazily builds a single preferences data store per delegate, the first time a `Context` asks for
 * it. `getValue` uses double-checked locking on a private lock object. It reads the volatile
 * `instance` without locking and enters the synchronized block only while it is still null.
 * Inside, it assembles the store from four parts: the application context, the migrations produced
 * for that context, a file producer tied to this delegate, and a corruption policy. Later calls
 * return that same wrapper.
 */
package app.core;

import android.content.Context;

import java.util.List;

public final class DataStoreDelegate {
    public final String name;
    /**
     * May be null. A default `IntLambda(10)` policy is then substituted at build time.
     */
    public final FileCorruptionHandler corruptionHandler;
    public final ActionFunction migrationsProducer;
    public final CoroutineScope scope;
    public final Object lock;
    /**
     * Written once, under `lock`. Because it is volatile, threads on the unlocked fast path see a
     * fully built wrapper or null, never a partly built one.
     */
    public volatile DataStoreWrapper instance;

    public DataStoreDelegate(String name, FileCorruptionHandler corruptionHandler, ActionFunction migrationsProducer, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.migrationsProducer = migrationsProducer;
        this.scope = scope;
        this.lock = new Object();
    }

    /**
     * `thisRef` must be a `Context`, or the cast throws. Every call, from any context, gets the
     * one wrapper cached by this delegate.
     */
    public final DataStoreWrapper getValue(Object thisRef, PropertyRef property) {
        Context context = (Context) thisRef;
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        DataStoreWrapper current = this.instance;
        if (current == null) {
            synchronized (this.lock) {
                // Checked again under the lock, because another thread may have built the store
                // between the unlocked read and entering the block.
                if (this.instance == null) {
                    // The store is built from the application context, not from the `thisRef`
                    // passed in.
                    Context applicationContext = context.getApplicationContext();
                    CorruptionPolicy onCorruption = this.corruptionHandler;
                    ActionFunction produceMigrations = this.migrationsProducer;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // The migrations producer runs only once per delegate, inside this guarded
                    // block.
                    List migrations = (List) produceMigrations.invoke(applicationContext);
                    CoroutineScope scope2 = this.scope;
                    ContextLambda fileProducer = new ContextLambda(applicationContext, 18, this);
                    Intrinsics.checkNotNullParameter(migrations, "migrations");
                    PreferenceStorage storage = new PreferenceStorage(PreferencesSerializerHolder.INSTANCE, new IndexedLambda(28, fileProducer));
                    if (onCorruption == null) {
                        onCorruption = new IntLambda(10);
                    }
                    // The core store gets the migrations through a single `MigrationsRunner` and
                    // is wrapped twice before being published to the volatile field.
                    this.instance = new DataStoreWrapper(new DataStoreWrapper(new DataStoreCore(storage, Charts.listOf(new MigrationsRunner(migrations, null)), onCorruption, scope2)));
                }
                current = this.instance;
                // Re-read inside the lock, so the value returned is the one published, whichever
                // thread built it.
                Intrinsics.checkNotNull(current);
            }
        }
        return current;
    }
}
