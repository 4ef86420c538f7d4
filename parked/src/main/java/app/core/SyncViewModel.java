/*
 * Holds the sync screen's inputs as separate MutableState cells and folds them, with the
 * subscription flow and the observed synced batches, into one SyncStateValue exposed as syncState.
 * Every user action first reads the boolean field a of the current syncState value; when it is
 * false, the action only sets connectionError. Connection tests put a fresh CHECKING result into
 * savedConnections and run the device's testConnection in a coroutine. A result is kept only while
 * that same entry and the same token are still in place, which matchesVerification checks.
 * isChecking and isAutoSyncRunning keep a test and a sync from starting while the other runs, and
 * saving a changed token clears that device's result and its verified flag in "sync_prefs".
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;

import java.util.Map;

/**
 * ViewModel для экрана синхронизации.
 * Управляет подключениями к POS-системам и отображает статус API.
 */
public final class SyncViewModel extends BaseViewModel {
    public final SubscriptionManager subscriptionManager;
    public final AutoFolderSource autoFolderSource;
    public final MoySkladApiSource moySkladApiSource;
    public final PagedSyncFetcher evotorApiSource;
    public final KonturMarketApi konturMarketApiSource;
    public final AqsiApiSource aqsiApiSource;
    public final OfdReceiptClient ofdApiSource;
    public final DatabaseFileHelper databaseBackupManager;
    public final AiRulesSyncManager aiRulesSyncManager;

    public final MutableState pendingSubscription;

    public final MutableState hasSubscription;

    public final MutableState connectionTimeout;

    public final MutableState moySkladToken;

    public final MutableState evotorToken;

    public final MutableState konturToken;

    public final MutableState aqsiToken;

    public final MutableState ofdToken;

    public final MutableState isChecking;

    /**
     * Map from DeviceType to its ConnectionResult. A CHECKING entry marks a test in progress and
     * is later compared by object identity, not by value.
     */
    public final MutableState savedConnections;

    public final MutableState isAutoSyncRunning;

    public final MutableState lastSyncTime;

    public final MutableState syncStartTime;

    public final MutableState hasPendingSync;

    public final MutableState autoSyncEnabled;

    public final MutableState autoSyncPaused;

    public final MutableState trainedRulesCount;

    public final MutableState isSyncing;

    public final MutableState isConnected;

    public final MutableState posTypeSelected;

    public final MutableState selectedPosType;

    public final MutableState errorMessage;

    public final MutableState connectionError;
    public final StateHolder syncState;

    public SyncViewModel(SubscriptionManager subscriptionManager, BatchDao syncedBatchDao, AutoFolderSource autoFolderSource, MoySkladApiSource moySkladApiSource, PagedSyncFetcher evotorApiSource, KonturMarketApi konturMarketApiSource, AqsiApiSource aqsiApiSource, OfdReceiptClient ofdApiSource, DatabaseFileHelper databaseBackupManager, AiRulesSyncManager aiRulesSyncManager) {
        super();
        Intrinsics.v(subscriptionManager, "subscriptionManager");
        Intrinsics.v(syncedBatchDao, "syncedBatchDao");
        Intrinsics.v(autoFolderSource, "autoFolderSource");
        Intrinsics.v(moySkladApiSource, "moySkladApiSource");
        Intrinsics.v(evotorApiSource, "evotorApiSource");
        Intrinsics.v(konturMarketApiSource, "konturMarketApiSource");
        Intrinsics.v(aqsiApiSource, "aqsiApiSource");
        Intrinsics.v(ofdApiSource, "ofdApiSource");
        Intrinsics.v(databaseBackupManager, "databaseBackupManager");
        Intrinsics.v(aiRulesSyncManager, "aiRulesSyncManager");
        this.subscriptionManager = subscriptionManager;
        this.autoFolderSource = autoFolderSource;
        this.moySkladApiSource = moySkladApiSource;
        this.evotorApiSource = evotorApiSource;
        this.konturMarketApiSource = konturMarketApiSource;
        this.aqsiApiSource = aqsiApiSource;
        this.ofdApiSource = ofdApiSource;
        this.databaseBackupManager = databaseBackupManager;
        this.aiRulesSyncManager = aiRulesSyncManager;

        this.pendingSubscription = RememberHolder.i(null);

        this.hasSubscription = RememberHolder.i(Boolean.FALSE);

        // Starts at 4L, the same value used for the timeout in the initial SyncStateValue below.
        this.connectionTimeout = RememberHolder.i(4L);

        this.moySkladToken = RememberHolder.i("");

        this.evotorToken = RememberHolder.i("");

        this.konturToken = RememberHolder.i("");

        this.aqsiToken = RememberHolder.i("");

        this.ofdToken = RememberHolder.i("");

        this.isChecking = RememberHolder.i(Boolean.FALSE);

        // Alignment2.d is also what saveApiToken stores when removing a device leaves the map with
        // no entries.
        this.savedConnections = RememberHolder.i(Alignment2.d);

        this.isAutoSyncRunning = RememberHolder.i(Boolean.FALSE);

        this.lastSyncTime = RememberHolder.i(0L);

        this.syncStartTime = RememberHolder.i(0L);

        this.hasPendingSync = RememberHolder.i(Boolean.FALSE);

        this.autoSyncEnabled = RememberHolder.i(Boolean.FALSE);

        this.autoSyncPaused = RememberHolder.i(Boolean.FALSE);

        this.trainedRulesCount = RememberHolder.i(0);

        this.isSyncing = RememberHolder.i(Boolean.FALSE);

        this.isConnected = RememberHolder.i(Boolean.FALSE);

        this.posTypeSelected = RememberHolder.i(Boolean.FALSE);

        this.selectedPosType = RememberHolder.i(DeviceType.MOYSKLAD);

        this.errorMessage = RememberHolder.i(null);

        this.connectionError = RememberHolder.i(Boolean.FALSE);
        // Both the subscription flow f and the batch flow feed the combine, so a change in any of
        // them, or in any state cell, produces a new SyncStateValue. The five token cells are
        // first merged into one nested flow so that each inner combine stays within its arity. The
        // result goes through CollectContinuation and is held in the view model scope. Its initial
        // value repeats every default above, so the screen reads the same values before and after
        // the first emission.
        this.syncState = Dialog.g0(Dialog.v(((SubscriptionManagerImpl) subscriptionManager).f, ((BatchDaoImpl) syncedBatchDao).observeAllBatches(), new CombinedFlow(new FlowSource[]{Dialog.w(this.pendingSubscription, this.hasSubscription, this.connectionTimeout, Dialog.w(this.moySkladToken, this.evotorToken, this.konturToken, this.aqsiToken, this.ofdToken, new EntityCopyContinuation(0, null)), this.isChecking, new CombineTransform1(null)), new CombinedFlow(new FlowSource[]{this.isAutoSyncRunning, this.lastSyncTime, this.syncStartTime, this.hasPendingSync}, new CombineTransform2(5, null)), Dialog.w(this.autoSyncEnabled, this.autoSyncPaused, this.trainedRulesCount, this.isSyncing, this.isConnected, new CombineTransform3(null)), Dialog.w(this.posTypeSelected, this.selectedPosType, this.errorMessage, this.connectionError, this.savedConnections, new CombineTransform4(null))}, new CombineTransform5(5, null, 0)), new CollectContinuation(this, null, 1)), ViewModelScopes.a(this), RangeFactory.openEndedRange(5000L, 2), new SyncStateValue(false, false, null, 4L, "", "", "", "", "", false, Alignment2.d, false, 0L, 0L, false, false, false, 0, false, false, false, DeviceType.MOYSKLAD, EmptyList.d, null, false));
    }

    public static final AqsiApiSource getAqsiApiSource(SyncViewModel syncViewModel) {
        return syncViewModel.aqsiApiSource;
    }

    public static final AutoFolderSource getAutoFolderSource(SyncViewModel syncViewModel) {
        return syncViewModel.autoFolderSource;
    }

    public static final DatabaseFileHelper getDatabaseBackupManager(SyncViewModel syncViewModel) {
        return syncViewModel.databaseBackupManager;
    }

    public static final PagedSyncFetcher getEvotorApiSource(SyncViewModel syncViewModel) {
        return syncViewModel.evotorApiSource;
    }

    public static final KonturMarketApi getKonturMarketApiSource(SyncViewModel syncViewModel) {
        return syncViewModel.konturMarketApiSource;
    }

    public static final MoySkladApiSource getMoySkladApiSource(SyncViewModel syncViewModel) {
        return syncViewModel.moySkladApiSource;
    }

    public static final OfdReceiptClient getOfdApiSource(SyncViewModel syncViewModel) {
        return syncViewModel.ofdApiSource;
    }

    public static final MutableState getAqsiToken(SyncViewModel syncViewModel) {
        return syncViewModel.aqsiToken;
    }

    public static final MutableState getLastSyncTime(SyncViewModel syncViewModel) {
        return syncViewModel.lastSyncTime;
    }

    public static final MutableState getEvotorToken(SyncViewModel syncViewModel) {
        return syncViewModel.evotorToken;
    }

    public static final MutableState getKonturToken(SyncViewModel syncViewModel) {
        return syncViewModel.konturToken;
    }

    public static final MutableState getMoySkladToken(SyncViewModel syncViewModel) {
        return syncViewModel.moySkladToken;
    }

    public static final MutableState getOfdToken(SyncViewModel syncViewModel) {
        return syncViewModel.ofdToken;
    }

    public static final MutableState getTrainedRulesCount(SyncViewModel syncViewModel) {
        return syncViewModel.trainedRulesCount;
    }

    /**
     * Keeps the finished result only while matchesVerification still holds, so the result of a
     * test whose token was edited, or whose entry was replaced by a newer test, is dropped.
     * CONNECTED and SYNC_WARNING both count as verified. For prefsKey "evotor_api_token", the flag
     * key is "evotor_api_token_api_contract_v2_verified".
     */
    public static final void saveVerifiedConnection(Context context, SyncViewModel syncViewModel, DeviceType deviceType, ConnectionResult checkingResult, MutableState tokenState, String trimmedToken, String prefsKey, ConnectionResult result) {
        if (matchesVerification(syncViewModel, deviceType, checkingResult, tokenState, trimmedToken)) {
            // Mode 0 is Context.MODE_PRIVATE. saveApiToken uses the same file, so both methods
            // read and write the same keys.
            SharedPreferences prefs = context.getSharedPreferences("sync_prefs", 0);

            boolean verified = result.a == ConnectionState.CONNECTED || result.a == ConnectionState.SYNC_WARNING;
            prefs.edit().putBoolean(prefsKey.concat("_api_contract_v2_verified"), verified).apply();
            // Replaces this device's CHECKING entry with the final result. The message shows
            // deviceType.d, then ": ", then the result text b.
            syncViewModel.savedConnections.m(null, MapUtils.Q((Map) syncViewModel.savedConnections.getValue(), new HttpResult(deviceType, result)));
            syncViewModel.errorMessage.l(deviceType.d + ": " + result.b);
        }
    }

    /**
     * The == check succeeds only for the exact ConnectionResult object that started the test,
     * because startConnectionTest creates a new one each time. The token is compared after the
     * same StringUtils.T step that produced the tested value.
     */
    public static final boolean matchesVerification(SyncViewModel syncViewModel, DeviceType deviceType, ConnectionResult checkingResult, MutableState tokenState, String trimmedToken) {
        return ((Map) syncViewModel.savedConnections.getValue()).get(deviceType) == checkingResult && Intrinsics.n(StringUtils.T((String) tokenState.getValue()).toString(), trimmedToken);
    }

    public final ReadableState getSyncState() {
        return this.syncState;
    }

    /**
     * The selection is recorded only when flag a of the current state is true; otherwise only the
     * connection error is raised.
     */
    public final void selectPosType(DeviceType posType) {
        Intrinsics.v(posType, "posType");
        if (!((SyncStateValue) ((MutableState) this.syncState.stateFlow).getValue()).a) {
            this.connectionError.m(null, Boolean.TRUE);
        } else {
            this.selectedPosType.m(null, posType);
            this.posTypeSelected.m(null, Boolean.TRUE);
        }
    }

    public final void startSync(final Context context) {
        Intrinsics.v(context, "context");
        if (!((SyncStateValue) ((MutableState) this.syncState.stateFlow).getValue()).a) {
            this.connectionError.m(null, Boolean.TRUE);
        } else {
            // A running connection test or a sync already in progress makes a second call return
            // without doing anything.
            if (((Boolean) this.isChecking.getValue()).booleanValue() || ((Boolean) this.isAutoSyncRunning.getValue()).booleanValue()) {
                return;
            }
            // The flag is set before the coroutine is launched, so a second call made before the
            // coroutine runs still sees it and returns.
            this.isAutoSyncRunning.m(null, Boolean.TRUE);
            Renderer2.D(ViewModelScopes.a(this), null, null, new SyncCoroutine(this, context, null), 3);
        }
    }

    /**
     * The checks run in a fixed order: flag a of the current state, then a non-empty normalized
     * token, then no test running, then no sync running. Only the first failure is reported to the
     * user, through connectionError. The other three return silently.
     */
    public final void startConnectionTest(final Context context, final DeviceType deviceType, final String prefsKey, final MutableState tokenState, Function2 tester, Callback2 onResult) {
        if (!((SyncStateValue) ((MutableState) this.syncState.stateFlow).getValue()).a) {
            this.connectionError.m(null, Boolean.TRUE);
            return;
        }
        final String testValue = StringUtils.T((String) tokenState.getValue()).toString();
        if (testValue.length() == 0 || ((Boolean) this.isChecking.getValue()).booleanValue()) {
            return;
        }
        if (((Boolean) this.isAutoSyncRunning.getValue()).booleanValue()) {
            return;
        }

        // Each test gets its own ConnectionResult object, so a later test or a token save makes
        // this test's result fail the identity check.
        ConnectionResult checkingResult = new ConnectionResult(ConnectionState.CHECKING);
        this.isChecking.m(null, Boolean.TRUE);

        MutableState savedState = this.savedConnections;
        // MapUtils.Q builds a new map with the device's entry set to CHECKING. A new map is
        // written rather than the old one changed, so the state cell sees a new value.
        Map updated = MapUtils.Q((Map) savedState.getValue(), new HttpResult(deviceType, checkingResult));
        savedState.m(null, updated);
        Renderer2.D(ViewModelScopes.a(this), null, null, new SyncChecksCoroutine(tester, testValue, onResult, this, context, deviceType, checkingResult, tokenState, prefsKey, null), 3);
    }

    /**
     * Only a value that differs after StringUtils.T normalization resets anything. In that case
     * the device's saved result is removed and the normalized token is stored under contractKey.
     * Its "_api_contract_v2_verified" flag is removed in the same edit.
     */
    public final void saveApiToken(Context context, DeviceType type, String contractKey, String value, MutableState token) {
        if (!Intrinsics.n(StringUtils.T((String) token.getValue()).toString(), StringUtils.T(value).toString())) {
            MutableState savedState = this.savedConnections;
            Map current = (Map) savedState.getValue();
            Intrinsics.v(current, "<this>");
            Map newMap = MapUtils.T(current);
            newMap.remove(type);
            int size = newMap.size();
            // The copied map is shrunk to fit its size: no entries gives the Alignment2.d map, one
            // entry goes through MapUtils.U, and two or more keep the copy.
            newMap = size != 0 ? size != 1 ? newMap : MapUtils.U(newMap) : Alignment2.d;
            savedState.m(null, newMap);
            context.getSharedPreferences("sync_prefs", 0)
                    .edit()
                    .putString(contractKey, StringUtils.T(value).toString())
                    .remove(contractKey.concat("_api_contract_v2_verified"))
                    .apply();
        }
        // The raw input is always written to the token cell, including edits that normalize to the
        // same string and so keep the saved result.
        token.m(null, value);
    }

    /**
     * Each test method passes a device, the preference key used for its token, its token cell, a
     * reference to that source's testConnection(String, Continuation), and a result continuation.
     * The integer arguments differ per device.
     */
    public final void testMoySkladConnection(Context context) {
        Intrinsics.v(context, "context");
        startConnectionTest(context, DeviceType.MOYSKLAD, "moysklad_api_token", this.moySkladToken, new TestConnectionReference(2, this.moySkladApiSource, MoySkladApiSource.class, "testConnection", "testConnection(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 4), new ConnectionTestContinuation(this, context, null, 3));
    }

    public final void testEvotorConnection(Context context) {
        Intrinsics.v(context, "context");
        startConnectionTest(context, DeviceType.EVOTOR, "evotor_api_token", this.evotorToken, new TestConnectionReference(2, this.evotorApiSource, PagedSyncFetcher.class, "testConnection", "testConnection(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 2), new ConnectionTestContinuation(this, context, null, 1));
    }

    public final void testKonturConnection(Context context) {
        Intrinsics.v(context, "context");
        startConnectionTest(context, DeviceType.KONTUR_MARKET, "kontur_api_token", this.konturToken, new TestConnectionReference(2, this.konturMarketApiSource, KonturMarketApi.class, "testConnection", "testConnection(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 3), new ConnectionTestContinuation(this, context, null, 2));
    }

    public final void testAqsiConnection(Context context) {
        Intrinsics.v(context, "context");
        startConnectionTest(context, DeviceType.AQSI, "aqsi_api_token", this.aqsiToken, new TestConnectionReference(2, this.aqsiApiSource, AqsiApiSource.class, "testConnection", "testConnection(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 1), new ConnectionTestContinuation(this, context, null, 0));
    }

    /**
     * Same pattern for the OFD client. Its key "ofd_api_token" also serves as the prefix for the
     * verified flag.
     */
    public final void testOfdConnection(Context context) {
        Intrinsics.v(context, "context");
        startConnectionTest(context, DeviceType.OFD, "ofd_api_token", this.ofdToken, new TestConnectionReference(2, this.ofdApiSource, OfdReceiptClient.class, "testConnection", "testConnection(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 5), new ConnectionTestContinuation(this, context, null, 4));
    }
}
