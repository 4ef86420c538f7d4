/*
 * Serves as the application-level dependency graph: it holds the application context module and a
 * fixed set of instance providers, each created in the constructor from an integer id, and hands
 * out builders for retained-activity and service components. The static helpers resolve the shared
 * AppDatabase through databaseProvider and pass it to the module factories, so every DAO
 * obtained this way is built over whatever database that provider supplies.
 */
package app.core;

import com.example.rfmanalytics.data.AppDatabase;
import com.example.rfmanalytics.di.AppModule_CategoryDaoFactory;
import com.example.rfmanalytics.di.AppModule_SyncedBatchDaoFactory;
import com.example.rfmanalytics.di.AppModule_TransactionDaoFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;

public final class AppComponent implements SingletonComponent, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ReceiptSyncEntryPoint, AiRulesSyncEntryPoint, BackupEntryPoint {
    /**
     * Assigned by a field initializer, which runs before the constructor body, so the reference is
     * already set when the providers and builders below receive the component.
     */
    public final AppComponent appComponent = this;
    public final ApplicationContextModule applicationContextModule;
    /**
     * Every static DAO helper reads from this provider and casts its result to AppDatabase.
     */
    public final Provider databaseProvider;
    public final Provider backupWriterProvider;
    public final Provider licenseCheckerProvider;
    public final Provider licenseCryptoManagerProvider;
    public final Provider subscriptionManagerProvider;
    public final Provider productCategorizerProvider;
    public final Provider aiRulesSyncManagerProvider;
    public final Provider receiptImporterProvider;
    public final Provider recurringPurchaseAnalyzerProvider;
    public final Provider categorySyncerProvider;
    public final Provider categoryRepositoryProvider;
    public final Provider analyticsRepositoryProvider;
    public final Provider analyticsSyncerProvider;
    public final Provider moySkladApiSourceProvider;
    public final Provider receiptImporter2Provider;
    public final Provider konturMarketImporterProvider;
    public final Provider aqsiApiSourceProvider;
    public final Provider ofdApiSourceProvider;
    public final Provider brandingPortProvider;
    public final Provider appComponentsProvider;
    public final Provider appResourcesProvider;
    public final Provider canvasRendererProvider;
    public final Provider analyticsCsvExportProvider;
    public final Provider crmSegmentExporterProvider;
    public final Provider fileExporterProvider;
    public final Provider fiscalSettingsStoreProvider;
    public final Provider reportGeneratorProvider;

    public static CategoryDao categoryDao(AppComponent appComponent) {
        // Each call asks the provider again rather than keeping the database, so the DAO is built
        // over whatever the provider returns at that moment.
        return AppModule_CategoryDaoFactory.categoryDao((AppDatabase) appComponent.databaseProvider.get());
    }

    /**
     * The value is whatever the synced-batch factory builds from the database.
     */
    public static SyncedBatchDao syncedBatchDao(AppComponent appComponent) {
        return AppModule_SyncedBatchDaoFactory.syncedBatchDao((AppDatabase) appComponent.databaseProvider.get());
    }

    public static CustomerTransactionDao transactionDao(AppComponent appComponent) {
        return AppModule_TransactionDaoFactory.transactionDao((AppDatabase) appComponent.databaseProvider.get());
    }

    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Ids are not in field order: this provider gets 1 while backupWriterProvider gets 0, so a
        // field's position says nothing about which binding it serves; keep each id with its field
        // when editing.
        databaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 1, 0));
        backupWriterProvider = DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
        licenseCheckerProvider = DoubleCheck.provider(new SwitchingProvider(this, 3, 0));
        licenseCryptoManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 4, 0));
        subscriptionManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 2, 0));
        productCategorizerProvider = DoubleCheck.provider(new SwitchingProvider(this, 6, 0));
        aiRulesSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 5, 0));
        receiptImporterProvider = DoubleCheck.provider(new SwitchingProvider(this, 9, 0));
        recurringPurchaseAnalyzerProvider = DoubleCheck.provider(new SwitchingProvider(this, 10, 0));
        categorySyncerProvider = DoubleCheck.provider(new SwitchingProvider(this, 11, 0));
        categoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 12, 0));
        analyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 8, 0));
        analyticsSyncerProvider = DoubleCheck.provider(new SwitchingProvider(this, 7, 0));
        moySkladApiSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 13, 0));
        receiptImporter2Provider = DoubleCheck.provider(new SwitchingProvider(this, 14, 0));
        konturMarketImporterProvider = DoubleCheck.provider(new SwitchingProvider(this, 15, 0));
        aqsiApiSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 16, 0));
        ofdApiSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 17, 0));
        brandingPortProvider = DoubleCheck.provider(new SwitchingProvider(this, 18, 0));
        appComponentsProvider = DoubleCheck.provider(new SwitchingProvider(this, 19, 0));
        appResourcesProvider = DoubleCheck.provider(new SwitchingProvider(this, 20, 0));
        canvasRendererProvider = DoubleCheck.provider(new SwitchingProvider(this, 21, 0));
        analyticsCsvExportProvider = DoubleCheck.provider(new SwitchingProvider(this, 22, 0));
        crmSegmentExporterProvider = DoubleCheck.provider(new SwitchingProvider(this, 23, 0));
        fileExporterProvider = DoubleCheck.provider(new SwitchingProvider(this, 24, 0));
        fiscalSettingsStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 26, 0));
        reportGeneratorProvider = DoubleCheck.provider(new SwitchingProvider(this, 25, 0));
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

    // The singletons the workers and receipt sync read outside a view model (ReceiptSyncEntryPoint,
    // AiRulesSyncEntryPoint, BackupEntryPoint).
    public javax.inject.Provider subscriptionManager() {
        return this.subscriptionManagerProvider;
    }

    public javax.inject.Provider getSubscriptionManager() {
        return this.subscriptionManagerProvider;
    }

    public javax.inject.Provider aiRulesSyncManager() {
        return this.aiRulesSyncManagerProvider;
    }

    public javax.inject.Provider getBackupWriter() {
        return this.backupWriterProvider;
    }

    public javax.inject.Provider analyticsSyncer() {
        return this.analyticsSyncerProvider;
    }

    public javax.inject.Provider moySkladApiSource() {
        return this.moySkladApiSourceProvider;
    }

    public javax.inject.Provider receiptImporter() {
        return this.receiptImporter2Provider;
    }

    public javax.inject.Provider konturMarketImporter() {
        return this.konturMarketImporterProvider;
    }

    public javax.inject.Provider aqsiApiSource() {
        return this.aqsiApiSourceProvider;
    }

    public javax.inject.Provider ofdApiSource() {
        return this.ofdApiSourceProvider;
    }

    public ServiceComponentBuilder serviceComponentBuilder() {
        // Creates a new TaggedHolder with tag 15 on every call; nothing of this component is
        // passed to it.
        return new TaggedHolder(15, false);
    }
}
