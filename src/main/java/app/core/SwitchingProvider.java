/*
 * One Provider class builds every dependency for the application component from two integer keys:
 * id picks the group and globalSingletonI picks the object inside it. Each case fetches its inputs
 * from the component's other providers, DAO helpers and application context, so getting one object
 * can construct others first. Any key a group does not list throws AssertionError carrying that
 * key.
 */
package app.core;

import com.example.rfmanalytics.data.AppDatabase;
import com.example.rfmanalytics.data.security.LicenseCryptoManager;
import com.example.rfmanalytics.di.AppModule_AnalyticsDaoFactory;
import com.example.rfmanalytics.di.AppModule_BrandingRepositoryFactory;
import com.example.rfmanalytics.di.AppModule_CategoryRepositoryFactory;
import com.example.rfmanalytics.di.AppModule_CustomerDaoFactory;
import com.example.rfmanalytics.di.AppModule_DatabaseFactory;
import com.example.rfmanalytics.di.AppModule_SubscriptionManagerFactory;
import com.example.rfmanalytics.domain.analytics.RecurringPurchaseAnalyzer;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class SwitchingProvider implements Provider {
	/**
	 * Component supplying the providers, DAO helpers and context module that every case reads.
	 */
	public final AppComponent globalSingletonC;
	/**
	 * Group key: 0 picks the singleton table, any other value, negatives included, the view-model
	 * table.
	 */
	public final int id;
	/**
	 * Object key within the group picked by id; the same number means different objects in each
	 * group, e.g. 0 builds a BackupWriter in one and a BrandingViewModel in the other.
	 */
	public final int globalSingletonI;

	/**
	 * Argument order is component, object key, then group, unlike the field order, so swapping the
	 * two ints builds a different object.
	 */
	public SwitchingProvider(final AppComponent globalSingletonC, final int globalSingletonI, final int id) {
		this.id = id;
		this.globalSingletonC = globalSingletonC;
		this.globalSingletonI = globalSingletonI;
	}

	@Override
	public final Object get() {
		switch(this.id) {
			case 0: {
				// Singleton-scoped dependencies
				int id = globalSingletonI;
				switch(id) {
					case 0:
						// No caching happens in this method: cases using new construct a fresh
						// object on every call.
						return new BackupWriter((AppDatabase)globalSingletonC.databaseProvider.get());
					case 1:
						// Built from the application context only; cases 0 and 8 read the database
						// through databaseProvider instead.
						return AppModule_DatabaseFactory.database(ApplicationContextModule_ProvideContextFactory.provideContext(globalSingletonC.applicationContextModule));
					case 2:
						// Pulls the license checker and crypto manager through their providers, so
						// getting a subscription manager can also build them.
						return AppModule_SubscriptionManagerFactory.subscriptionManager(ApplicationContextModule_ProvideContextFactory.provideContext(globalSingletonC.applicationContextModule), (LicenseChecker)globalSingletonC.licenseCheckerProvider.get(), (LicenseCryptoManager)globalSingletonC.licenseCryptoManagerProvider.get());
					case 3:
						return new LicenseChecker();
					case 4:
						return new LicenseCryptoManager();
					case 5:
						return new AiRulesSyncManager(AppComponent.categoryDao(globalSingletonC), AppComponent.transactionDao(globalSingletonC), (ItemCategorizer)globalSingletonC.productCategorizerProvider.get());
					case 6:
						return new ItemCategorizer();
					case 7:
						// Cases 7, 13 to 17, 19 and 23 to 25 all take their TransactionCategorizer
						// from analyticsRepositoryProvider, so they share whatever that provider
						// returns.
						return new AnalyticsSyncer((TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), AppComponent.syncedBatchDao(globalSingletonC));
					case 8:
						// Widest singleton at ten inputs: it asks databaseProvider twice for the
						// customer and analytics DAOs, and takes the DefaultDataSeeder from
						// categorySyncerProvider.
						return new TransactionCategorizer(AppModule_CustomerDaoFactory.customerDao((AppDatabase)globalSingletonC.databaseProvider.get()), AppComponent.categoryDao(globalSingletonC), AppComponent.transactionDao(globalSingletonC), AppModule_AnalyticsDaoFactory.analyticsDao((AppDatabase)globalSingletonC.databaseProvider.get()), (ItemCategorizer)globalSingletonC.productCategorizerProvider.get(), (ReceiptImporter)globalSingletonC.receiptImporterProvider.get(), (RecurringPurchaseAnalyzer)globalSingletonC.recurringPurchaseAnalyzerProvider.get(), (DefaultDataSeeder)globalSingletonC.categorySyncerProvider.get(), (CategoryRepository)globalSingletonC.categoryRepositoryProvider.get(), AppComponent.syncedBatchDao(globalSingletonC));
					case 9:
						return new ReceiptImporter();
					case 10:
						return new RecurringPurchaseAnalyzer();
					case 11:
						return new DefaultDataSeeder(AppComponent.categoryDao(globalSingletonC));
					case 12:
						return AppModule_CategoryRepositoryFactory.categoryRepository(AppComponent.categoryDao(globalSingletonC), (ItemCategorizer)globalSingletonC.productCategorizerProvider.get());
					case 13:
						// Cases 13 to 17 share one shape: the transaction categorizer plus the
						// synced-batch DAO.
						return new MoySkladApiSource((TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), AppComponent.syncedBatchDao(globalSingletonC));
					case 14:
						return new ReceiptImporter2((TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), AppComponent.syncedBatchDao(globalSingletonC));
					case 15:
						return new KonturMarketImporter((TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), AppComponent.syncedBatchDao(globalSingletonC));
					case 16:
						return new AqsiApiSource((TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), AppComponent.syncedBatchDao(globalSingletonC));
					case 17:
						return new OfdApiSource((TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), AppComponent.syncedBatchDao(globalSingletonC));
					case 18:
						return AppModule_BrandingRepositoryFactory.brandingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(globalSingletonC.applicationContextModule));
					case 19:
						return new AppComponents((TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), (RecurringPurchaseAnalyzer)globalSingletonC.recurringPurchaseAnalyzerProvider.get());
					case 20:
						return new OnboardingPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(globalSingletonC.applicationContextModule));
					case 21:
						// Cases 21 and 24 both need the subscription manager and branding port
						// from their providers.
						return new CanvasRenderer((SubscriptionManager)globalSingletonC.subscriptionManagerProvider.get(), (BrandingPort)globalSingletonC.brandingPortProvider.get());
					case 22:
						return new AnalyticsCsvExport();
					case 23:
						// OnboardingPreferences comes from appResourcesProvider, which case 20 can
						// build, and AppComponents from appComponentsProvider.
						return new CrmSegmentExporter(ApplicationContextModule_ProvideContextFactory.provideContext(globalSingletonC.applicationContextModule), (TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), (RecurringPurchaseAnalyzer)globalSingletonC.recurringPurchaseAnalyzerProvider.get(), (AppComponents)globalSingletonC.appComponentsProvider.get(), (OnboardingPreferences)globalSingletonC.appResourcesProvider.get());
					case 24:
						return new FileExporter((SubscriptionManager)globalSingletonC.subscriptionManagerProvider.get(), (BrandingPort)globalSingletonC.brandingPortProvider.get(), (AppComponents)globalSingletonC.appComponentsProvider.get(), (TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get());
					case 25:
						return new ReportGenerator((TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), (RecurringPurchaseAnalyzer)globalSingletonC.recurringPurchaseAnalyzerProvider.get(), (FiscalSettingsStore)globalSingletonC.fiscalSettingsStoreProvider.get());
					case 26:
						return new FiscalSettingsStore(ApplicationContextModule_ProvideContextFactory.provideContext(globalSingletonC.applicationContextModule));
					// Any key outside 0 to 26 ends here.
					default:
						throw new AssertionError(id);
				}
			}
			default: {
				// View models
				int id = globalSingletonI;
				switch(id) {
					case 0:
						// Each view model takes its inputs through the component's providers, so
						// creating one can build the singleton objects it depends on.
						return new BrandingViewModel((BrandingPort)globalSingletonC.brandingPortProvider.get(), (SubscriptionManager)globalSingletonC.subscriptionManagerProvider.get());
					case 1:
						return new CategoriesViewModel((CategoryRepository)globalSingletonC.categoryRepositoryProvider.get());
					case 2:
						// Ten inputs: the subscription manager, synced-batch DAO, syncer, five
						// import sources, backup writer and rules sync manager.
						return new IntegrationsViewModel((SubscriptionManager)globalSingletonC.subscriptionManagerProvider.get(), AppComponent.syncedBatchDao(globalSingletonC), (AnalyticsSyncer)globalSingletonC.analyticsSyncerProvider.get(), (MoySkladApiSource)globalSingletonC.moySkladApiSourceProvider.get(), (ReceiptImporter2)globalSingletonC.receiptImporter2Provider.get(), (KonturMarketImporter)globalSingletonC.konturMarketImporterProvider.get(), (AqsiApiSource)globalSingletonC.aqsiApiSourceProvider.get(), (OfdApiSource)globalSingletonC.ofdApiSourceProvider.get(), (BackupWriter)globalSingletonC.backupWriterProvider.get(), (AiRulesSyncManager)globalSingletonC.aiRulesSyncManagerProvider.get());
					case 3:
						return new LostRevenueViewModel((AppComponents)globalSingletonC.appComponentsProvider.get(), (OnboardingPreferences)globalSingletonC.appResourcesProvider.get(), (SubscriptionManager)globalSingletonC.subscriptionManagerProvider.get(), AppComponent.transactionDao(globalSingletonC), AppComponent.categoryDao(globalSingletonC));
					case 4:
						// Thirteen inputs, the most of any case here, and the only view model
						// taking the application context directly.
						return new DashboardViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(globalSingletonC.applicationContextModule), (TransactionCategorizer)globalSingletonC.analyticsRepositoryProvider.get(), AppComponent.categoryDao(globalSingletonC), AppComponent.transactionDao(globalSingletonC), (RecurringPurchaseAnalyzer)globalSingletonC.recurringPurchaseAnalyzerProvider.get(), (CanvasRenderer)globalSingletonC.canvasRendererProvider.get(), (AnalyticsCsvExport)globalSingletonC.analyticsCsvExportProvider.get(), (OnboardingPreferences)globalSingletonC.appResourcesProvider.get(), (SubscriptionManager)globalSingletonC.subscriptionManagerProvider.get(), (CrmSegmentExporter)globalSingletonC.crmSegmentExporterProvider.get(), (FileExporter)globalSingletonC.fileExporterProvider.get(), (AiRulesSyncManager)globalSingletonC.aiRulesSyncManagerProvider.get(), (BackupWriter)globalSingletonC.backupWriterProvider.get());
					case 5:
						return new LicenseViewModel((SubscriptionManager)globalSingletonC.subscriptionManagerProvider.get(), (LicenseCryptoManager)globalSingletonC.licenseCryptoManagerProvider.get());
					case 6:
						return new PaywallViewModel((ReportGenerator)globalSingletonC.reportGeneratorProvider.get(), (FileExporter)globalSingletonC.fileExporterProvider.get(), (OnboardingPreferences)globalSingletonC.appResourcesProvider.get(), (FiscalSettingsStore)globalSingletonC.fiscalSettingsStoreProvider.get(), (SubscriptionManager)globalSingletonC.subscriptionManagerProvider.get(), AppComponent.transactionDao(globalSingletonC), AppComponent.categoryDao(globalSingletonC));
					// Any key outside 0 to 6 ends here.
					default:
						throw new AssertionError(id);
				}
			}
		}
	}
}
