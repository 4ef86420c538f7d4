package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.core.e90;
import app.core.t60;
import app.core.ty;

/**
 * Private flows below feed one combined uiState. Actions that need a subscription read hasAccess
 * from the current uiState value. Without access they only set showPaywall to true.
 */
public final class IntegrationsViewModel extends ViewModel {
  public final SubscriptionManager subscriptionManager;
  public final AnalyticsSyncer autoFolderSource;
  public final MoySkladApiSource moySkladApiSource;
  public final ReceiptImporter2 evotorApiSource;
  public final KonturMarketImporter konturMarketApiSource;
  public final AqsiApiSource aqsiApiSource;
  public final OfdApiSource ofdApiSource;
  public final BackupWriter databaseBackupManager;
  public final AiRulesSyncManager aiRulesSyncManager;
  public final StateFlowHolder uiState;

  public IntegrationsViewModel(SubscriptionManager subscriptionManager, BatchDao2 syncedBatchDao, AnalyticsSyncer autoFolderSource, MoySkladApiSource moySkladApiSource, ReceiptImporter2 evotorApiSource, KonturMarketImporter konturMarketApiSource, AqsiApiSource aqsiApiSource, OfdApiSource ofdApiSource, BackupWriter databaseBackupManager, AiRulesSyncManager aiRulesSyncManager) {
    Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionManager");
    // syncedBatchDao is not stored. It is used once below to observe batches and must be a
    // BatchDao, or the cast throws.
    Intrinsics.checkNotNullParameter(syncedBatchDao, "syncedBatchDao");
    Intrinsics.checkNotNullParameter(autoFolderSource, "autoFolderSource");
    Intrinsics.checkNotNullParameter(moySkladApiSource, "moySkladApiSource");
    Intrinsics.checkNotNullParameter(evotorApiSource, "evotorApiSource");
    Intrinsics.checkNotNullParameter(konturMarketApiSource, "konturMarketApiSource");
    Intrinsics.checkNotNullParameter(aqsiApiSource, "aqsiApiSource");
    Intrinsics.checkNotNullParameter(ofdApiSource, "ofdApiSource");
    Intrinsics.checkNotNullParameter(databaseBackupManager, "databaseBackupManager");
    Intrinsics.checkNotNullParameter(aiRulesSyncManager, "aiRulesSyncManager");
    this.subscriptionManager = subscriptionManager;
    this.autoFolderSource = autoFolderSource;
    this.moySkladApiSource = moySkladApiSource;
    this.evotorApiSource = evotorApiSource;
    this.konturMarketApiSource = konturMarketApiSource;
    this.aqsiApiSource = aqsiApiSource;
    this.ofdApiSource = ofdApiSource;
    this.databaseBackupManager = databaseBackupManager;
    this.aiRulesSyncManager = aiRulesSyncManager;
    this.subscriptionStatus = StateFlows.create(null);
    this.isLoading = StateFlows.create(false);
    this.syncIntervalHours = StateFlows.create(4L);
    this.moySkladToken = StateFlows.create("");
    this.konturToken = StateFlows.create("");
    this.aqsiToken = StateFlows.create("");
    this.ofdToken = StateFlows.create("");
    this.syncMessage = StateFlows.create("");
    this.isAutoSyncing = StateFlows.create(false);
    this.isBackupRunning = StateFlows.create(false);
    this.lastSyncTime = StateFlows.create(0L);
    this.lastBackupTime = StateFlows.create(0L);
    this.isRestoring = StateFlows.create(false);
    this.isAutoBackupEnabled = StateFlows.create(false);
    this.wizardVisible = StateFlows.create(false);
    this.trainedRulesCount = StateFlows.create(0);
    this.isExportingRules = StateFlows.create(false);
    this.isImportingRules = StateFlows.create(false);
    this.isPosSelected = StateFlows.create(false);
    this.selectedPosType = StateFlows.create(PosType.MOYSKLAD);
    this.pendingError = StateFlows.create(null);
    this.showPaywall = StateFlows.create(false);
    // Flows are combined in nested groups, and the group results are combined again in coreFlow. A
    // new flow must join a group and its transform.
    CombinedFlow settingsFlow = ContextBuilders.combine(subscriptionStatus, isLoading, syncIntervalHours, ContextBuilders.combine(moySkladToken, konturToken, aqsiToken, ofdToken, syncMessage, new StringFieldsTransform(0, null)), isAutoSyncing, new LoadingTransform(null));
    CombinedFlow backupFlow = ContextBuilders.combine(isBackupRunning, lastSyncTime, lastBackupTime, isRestoring, new BackupTransform(5, null));
    CombinedFlow aiRulesFlow = ContextBuilders.combine(isAutoBackupEnabled, wizardVisible, trainedRulesCount, isExportingRules, isImportingRules, new WizardTransform(null));
    CombinedFlow posFlow = ContextBuilders.combine(isPosSelected, selectedPosType, pendingError, showPaywall, new PosTransform(5, null, 1));
    CombinedFlow coreFlow = ContextBuilders.combine(settingsFlow, backupFlow, aiRulesFlow, posFlow, new FinalTransform(5, null, 0));
    BatchesFlow batchesFlow = ((BatchDao) syncedBatchDao).observeAllBatches();
    // subscriptionManager must be a SubscriptionManagerImpl, or this cast throws.
    CombinedFlow uiSource = ContextBuilders.combine(((SubscriptionManagerImpl) subscriptionManager).proActive, batchesFlow, coreFlow, new UiStateCollector(this, null, 1));
    // Subscribers get this initial value until upstream emits. It repeats the defaults set above:
    // interval 4, empty tokens and message, MOYSKLAD, empty batch list. Change both together.
    this.uiState = ContextBuilders.stateIn(uiSource, ViewModelKt.getViewModelScope(this), t60.a(5000L, 2), new IntegrationsUiState(false, false, null, 4L, "", "", "", "", "", false, false, 0L, 0L, false, false, false, 0, false, false, false, PosType.MOYSKLAD, EmptyList.INSTANCE, null, false));
  }

  public final void saveMoySkladToken(Context context, String token) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(token, "token");
    // Mode 0 is MODE_PRIVATE. apply writes asynchronously, so the flow may update before the value
    // reaches disk. Unlike saveSyncPref, the token is stored untrimmed.
    SharedPreferences prefs = context.getSharedPreferences("sync_prefs", 0);
    Intrinsics.checkNotNull(prefs);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("moysklad_api_token", token);
    editor.apply();
    moySkladToken.m(null, token);
  }

  public final void syncBatches(Context context, String providerName, ty fetchAction, ty tagProvider) {
    // Access comes from the latest uiState snapshot, so it reflects only what the combined flows
    // have already emitted.
    IntegrationsUiState state = (IntegrationsUiState) ((e90) uiState.flow).getValue();
    if (!state.hasAccess) {
      e90 paywallFlow = showPaywall;
      Boolean sentinel = Boolean.TRUE;
      paywallFlow.getClass();
      paywallFlow.m(null, sentinel);
      return;
    }
    ContextBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new ChecksLoadCoroutine(this, fetchAction, tagProvider, context, providerName, null), 3);
  }

  public final void backupDatabase(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    IntegrationsUiState state = (IntegrationsUiState) ((e90) uiState.flow).getValue();
    if (!state.hasAccess) {
      e90 paywallFlow = showPaywall;
      Boolean sentinel = Boolean.TRUE;
      paywallFlow.getClass();
      paywallFlow.m(null, sentinel);
      return;
    }
    ContextBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new SyncAllCoroutine(this, context, null), 3);
  }

  public final void importAiRules() {
    IntegrationsUiState state = (IntegrationsUiState) ((e90) uiState.flow).getValue();
    if (!state.hasAccess) {
      e90 paywallFlow = showPaywall;
      Boolean sentinel = Boolean.TRUE;
      paywallFlow.getClass();
      paywallFlow.m(null, sentinel);
      return;
    }
    ContextBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new ImportAiRulesCoroutine(this, null), 3);
  }

  public final void selectPosType(PosType type) {
    Intrinsics.checkNotNullParameter(type, "posType");
    IntegrationsUiState state = (IntegrationsUiState) ((e90) uiState.flow).getValue();
    if (!state.hasAccess) {
      e90 paywallFlow = showPaywall;
      Boolean sentinel = Boolean.TRUE;
      paywallFlow.getClass();
      paywallFlow.m(null, sentinel);
      return;
    }
    // The type is set before isPosSelected, so when the selected flag turns true the combined
    // state already carries the chosen type.
    e90 posTypeFlow = selectedPosType;
    posTypeFlow.getClass();
    posTypeFlow.m(null, type);
    e90 posSelectedFlow = isPosSelected;
    Boolean sentinel = Boolean.TRUE;
    posSelectedFlow.getClass();
    posSelectedFlow.m(null, sentinel);
  }

  /**
   * Stores the trimmed value under providerName in sync_prefs and publishes that same trimmed
   * value, so stored and shown values match. For example, " abc " becomes "abc".
   */
  public static void saveSyncPref(Context context, String providerName, String value, e90 stateFlow) {
    String cleanValue = StringsKt.trim(value).toString();
    SharedPreferences regularPrefs = context.getSharedPreferences("sync_prefs", 0);
    Intrinsics.checkNotNull(regularPrefs);
    SharedPreferences.Editor regularEditor = regularPrefs.edit();
    regularEditor.putString(providerName, cleanValue);
    regularEditor.apply();
    stateFlow.l(cleanValue);
  }

  public final e90 subscriptionStatus;
  public final e90 isLoading;
  public final e90 syncIntervalHours;
  public final e90 moySkladToken;
  public final e90 konturToken;
  public final e90 aqsiToken;
  public final e90 ofdToken;
  public final e90 syncMessage;
  public final e90 isAutoSyncing;
  public final e90 isBackupRunning;
  public final e90 lastSyncTime;
  public final e90 lastBackupTime;
  public final e90 isRestoring;
  public final e90 isAutoBackupEnabled;
  public final e90 wizardVisible;
  public final e90 trainedRulesCount;
  public final e90 isExportingRules;
  public final e90 isImportingRules;
  public final e90 isPosSelected;
  public final e90 selectedPosType;
  public final e90 pendingError;
  public final e90 showPaywall;
}
