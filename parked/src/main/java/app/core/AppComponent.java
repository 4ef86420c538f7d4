/*
 * Serves as the application-level dependency graph: it holds the application context module and a
 * fixed set of instance providers, each created in the constructor from an integer id, and hands
 * out builders for retained-activity and service components. The static helpers resolve the shared
 * AppDatabase through appDatabaseProvider and pass it to the module factories, so every DAO
 * obtained this way is built over whatever database that provider supplies.
 */
package app.core;

import com.example.rfmanalytics.data.AppDatabase;
import com.example.rfmanalytics.di.AppModule_CategoryDaoFactory;
import com.example.rfmanalytics.di.AppModule_SyncedBatchDaoFactory;
import com.example.rfmanalytics.di.AppModule_TransactionDaoFactory;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

public final class AppComponent extends ComponentBase {
    /**
     * Assigned by a field initializer, which runs before the constructor body, so the reference is
     * already set when the providers and builders below receive the component.
     */
    public final AppComponent appComponent = this;
    public final ApplicationContextModule applicationContextModule;
    /**
     * Every static DAO helper reads from this provider and casts its result to AppDatabase.
     */
    public final InstanceProvider appDatabaseProvider;
    public final InstanceProvider serviceProvider4;
    public final InstanceProvider serviceProvider5;
    public final InstanceProvider serviceProvider6;
    public final InstanceProvider serviceProvider7;
    public final InstanceProvider serviceProvider8;
    public final InstanceProvider serviceProvider9;
    public final InstanceProvider serviceProvider10;
    public final InstanceProvider serviceProvider11;
    public final InstanceProvider serviceProvider12;
    public final InstanceProvider serviceProvider13;
    public final InstanceProvider serviceProvider14;
    public final InstanceProvider serviceProvider15;
    public final InstanceProvider serviceProvider16;
    public final InstanceProvider serviceProvider17;
    public final InstanceProvider serviceProvider18;
    public final InstanceProvider serviceProvider19;
    public final InstanceProvider serviceProvider20;
    public final InstanceProvider serviceProvider21;
    public final InstanceProvider serviceProvider22;
    public final InstanceProvider serviceProvider23;
    public final InstanceProvider serviceProvider24;
    public final InstanceProvider serviceProvider25;
    public final InstanceProvider serviceProvider26;
    public final InstanceProvider serviceProvider27;
    public final InstanceProvider serviceProvider28;
    public final InstanceProvider serviceProvider29;

    public static CategoryDao categoryDao(AppComponent appComponent) {
        // Each call asks the provider again rather than keeping the database, so the DAO is built
        // over whatever the provider returns at that moment.
        return AppModule_CategoryDaoFactory.categoryDao((AppDatabase) appComponent.appDatabaseProvider.get());
    }

    /**
     * Declared to return Preferences; the value is whatever the synced-batch factory builds from
     * the database.
     */
    public static Preferences syncedBatchDao(AppComponent appComponent) {
        return AppModule_SyncedBatchDaoFactory.syncedBatchDao((AppDatabase) appComponent.appDatabaseProvider.get());
    }

    public static TransactionRepository transactionDao(AppComponent appComponent) {
        return AppModule_TransactionDaoFactory.transactionDao((AppDatabase) appComponent.appDatabaseProvider.get());
    }

    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Ids are not in field order: this provider gets 1 while serviceProvider4 gets 0, so a
        // field's position says nothing about which binding it serves; keep each id with its field
        // when editing.
        appDatabaseProvider = StringFormatter.provider(this, 1);
        serviceProvider4 = StringFormatter.provider(this, 0);
        serviceProvider5 = StringFormatter.provider(this, 3);
        serviceProvider6 = StringFormatter.provider(this, 4);
        serviceProvider7 = StringFormatter.provider(this, 2);
        serviceProvider8 = StringFormatter.provider(this, 6);
        serviceProvider9 = StringFormatter.provider(this, 5);
        serviceProvider10 = StringFormatter.provider(this, 9);
        serviceProvider11 = StringFormatter.provider(this, 10);
        serviceProvider12 = StringFormatter.provider(this, 11);
        serviceProvider13 = StringFormatter.provider(this, 12);
        serviceProvider14 = StringFormatter.provider(this, 8);
        serviceProvider15 = StringFormatter.provider(this, 7);
        serviceProvider16 = StringFormatter.provider(this, 13);
        serviceProvider17 = StringFormatter.provider(this, 14);
        serviceProvider18 = StringFormatter.provider(this, 15);
        serviceProvider19 = StringFormatter.provider(this, 16);
        serviceProvider20 = StringFormatter.provider(this, 17);
        serviceProvider21 = StringFormatter.provider(this, 18);
        serviceProvider22 = StringFormatter.provider(this, 19);
        serviceProvider23 = StringFormatter.provider(this, 20);
        serviceProvider24 = StringFormatter.provider(this, 21);
        serviceProvider25 = StringFormatter.provider(this, 22);
        serviceProvider26 = StringFormatter.provider(this, 23);
        serviceProvider27 = StringFormatter.provider(this, 24);
        // The last two providers are built from ComponentProvider with ids 26 and 25 and wrapped
        // by CachedProviders.of, unlike the rest, which come from StringFormatter.provider.
        serviceProvider28 = CachedProviders.of(new ComponentProvider(this, 26, 0));
        serviceProvider29 = CachedProviders.of(new ComponentProvider(this, 25, 0));
    }

    public Set getDisableFragmentGetContextFix() {
        // Always returns the immutable empty set.
        return Collections.emptySet();
    }

    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Hands the component itself to the builder, so the retained component builder can reach
        // this graph's providers.
        return new RetainedComponentBuilder(this.appComponent);
    }

    public ServiceComponentBuilder serviceComponentBuilder() {
        // Creates a new TaggedHolder with tag 15 on every call; nothing of this component is
        // passed to it.
        return new TaggedHolder(15, false);
    }
}
