/*
 * ViewModel that folds twenty-two MutableStateFlow inputs, the Pro flag from the subscription
 * manager and the DAO's batch list into one uiState StateFlow, and exposes actions that write
 * preferences or launch coroutines. syncBatches, backupDatabase, importAiRules and selectPosType
 * first read isPro from the current uiState value; when it is false, they only set showPaywall to
 * true. The two token savers write to the sync_prefs SharedPreferences file and then push the
 * value into the matching flow, so uiState picks it up without re-reading preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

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
  /**
   * Single read model for the screen; its current value is also the isPro source for the gated
   * actions.
   */
  public final StateFlow uiState;

  public IntegrationsViewModel(SubscriptionManager subscriptionManager, SyncedBatchDao syncedBatchDao, AnalyticsSyncer autoFolderSource, MoySkladApiSource moySkladApiSource, ReceiptImporter2 evotorApiSource, KonturMarketImporter konturMarketApiSource, AqsiApiSource aqsiApiSource, OfdApiSource ofdApiSource, BackupWriter databaseBackupManager, AiRulesSyncManager aiRulesSyncManager) {
    Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionManager");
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
    // Seeds every input flow. syncIntervalHours 4 and selectedPosType MOYSKLAD match the stateIn
    // placeholder, so the first real emission agrees with it on those fields.
    this.subscriptionStatus = StateFlowKt.MutableStateFlow(null);
    this.isLoading = StateFlowKt.MutableStateFlow(false);
    this.syncIntervalHours = StateFlowKt.MutableStateFlow(4L);
    this.moySkladToken = StateFlowKt.MutableStateFlow("");
    this.konturToken = StateFlowKt.MutableStateFlow("");
    this.aqsiToken = StateFlowKt.MutableStateFlow("");
    this.ofdToken = StateFlowKt.MutableStateFlow("");
    this.syncMessage = StateFlowKt.MutableStateFlow("");
    this.isAutoSyncing = StateFlowKt.MutableStateFlow(false);
    this.isBackupRunning = StateFlowKt.MutableStateFlow(false);
    this.lastSyncTime = StateFlowKt.MutableStateFlow(0L);
    this.lastBackupTime = StateFlowKt.MutableStateFlow(0L);
    this.isRestoring = StateFlowKt.MutableStateFlow(false);
    this.isAutoBackupEnabled = StateFlowKt.MutableStateFlow(false);
    this.wizardVisible = StateFlowKt.MutableStateFlow(false);
    this.trainedRulesCount = StateFlowKt.MutableStateFlow(0);
    this.isExportingRules = StateFlowKt.MutableStateFlow(false);
    this.isImportingRules = StateFlowKt.MutableStateFlow(false);
    this.isPosSelected = StateFlowKt.MutableStateFlow(false);
    this.selectedPosType = StateFlowKt.MutableStateFlow(PosType.MOYSKLAD);
    this.pendingError = StateFlowKt.MutableStateFlow(null);
    this.showPaywall = StateFlowKt.MutableStateFlow(false);
    // The typed combine overloads take at most five flows, so the inputs are grouped. The four
    // tokens plus syncMessage form one inner flow, and the settings, backup, AI-rule and POS
    // groups are merged by coreFlow. A group re-emits whenever any of its inputs changes.
    Flow settingsFlow = FlowKt.combine(subscriptionStatus, isLoading, syncIntervalHours, FlowKt.combine(moySkladToken, konturToken, aqsiToken, ofdToken, syncMessage, new StringFieldsTransform(0, null)), isAutoSyncing, new LoadingTransform(null));
    Flow backupFlow = FlowKt.combine(isBackupRunning, lastSyncTime, lastBackupTime, isRestoring, new BackupTransform(5, null));
    Flow aiRulesFlow = FlowKt.combine(isAutoBackupEnabled, wizardVisible, trainedRulesCount, isExportingRules, isImportingRules, new WizardTransform(null));
    Flow posFlow = FlowKt.combine(isPosSelected, selectedPosType, pendingError, showPaywall, new PosTransform(5, null, 1));
    Flow coreFlow = FlowKt.combine(settingsFlow, backupFlow, aiRulesFlow, posFlow, new FinalTransform(5, null, 0));
    Flow batchesFlow = ((SyncedBatchDao) syncedBatchDao).observeAllBatches();
    // The cast requires subscriptionManager to be a SubscriptionManagerImpl; any other
    // implementation makes construction fail with ClassCastException.
    Flow uiSource = FlowKt.combine(((SubscriptionManagerImpl) subscriptionManager).proActive, batchesFlow, coreFlow, new UiStateCollector(this, null, 1));
    // WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream combine running for 5 seconds after
    // the last collector leaves and never expires the cached value. Before the first upstream
    // emission, the value is the placeholder built here.
    this.uiState = FlowKt.stateIn(uiSource, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new IntegrationsUiState(false, false, null, 4L, "", "", "", "", "", false, false, 0L, 0L, false, false, false, 0, false, false, false, PosType.MOYSKLAD, EmptyList.INSTANCE, null, false));
  }

  /**
   * Stores the token as given, without the trimming saveSyncPref applies, under moysklad_api_token
   * in sync_prefs, then mirrors it into moySkladToken.
   */
  public final void saveMoySkladToken(Context context, String token) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(token, "token");
    // Mode 0 is Context.MODE_PRIVATE. apply persists asynchronously, so the flow update does not
    // wait for the disk write.
    SharedPreferences prefs = context.getSharedPreferences("sync_prefs", 0);
    Intrinsics.checkNotNull(prefs);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("moysklad_api_token", token);
    editor.apply();
    moySkladToken.setValue(token);
  }

  /**
   * Launches ChecksLoadCoroutine with the fetch and tag functions, the context and the provider
   * name, but only for Pro users. The check uses the latest uiState snapshot, which reflects a
   * subscription change only after the combine re-emits.
   */
  public final void syncBatches(Context context, String providerName, Function1 fetchAction, Function1 tagProvider) {
    IntegrationsUiState state = (IntegrationsUiState) uiState.getValue();
    // Non-Pro path: raise the paywall flag and return without starting any work.
    if (!state.isPro) {
      MutableStateFlow paywallFlow = showPaywall;
      Boolean sentinel = Boolean.TRUE;
      paywallFlow.getClass();
      paywallFlow.setValue(sentinel);
      return;
    }
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChecksLoadCoroutine(this, fetchAction, tagProvider, context, providerName, null));
  }

  /**
   * Same Pro gate, then launches SyncAllCoroutine in viewModelScope with the context; the job is
   * cancelled along with that scope.
   */
  public final void backupDatabase(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    IntegrationsUiState state = (IntegrationsUiState) uiState.getValue();
    if (!state.isPro) {
      MutableStateFlow paywallFlow = showPaywall;
      Boolean sentinel = Boolean.TRUE;
      paywallFlow.getClass();
      paywallFlow.setValue(sentinel);
      return;
    }
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncAllCoroutine(this, context, null));
  }

  /**
   * Pro-gated launch of ImportAiRulesCoroutine, which receives only this ViewModel.
   */
  public final void importAiRules() {
    IntegrationsUiState state = (IntegrationsUiState) uiState.getValue();
    if (!state.isPro) {
      MutableStateFlow paywallFlow = showPaywall;
      Boolean sentinel = Boolean.TRUE;
      paywallFlow.getClass();
      paywallFlow.setValue(sentinel);
      return;
    }
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportAiRulesCoroutine(this, null));
  }

  public final void selectPosType(PosType type) {
    Intrinsics.checkNotNullParameter(type, "posType");
    IntegrationsUiState state = (IntegrationsUiState) uiState.getValue();
    if (!state.isPro) {
      MutableStateFlow paywallFlow = showPaywall;
      Boolean sentinel = Boolean.TRUE;
      paywallFlow.getClass();
      paywallFlow.setValue(sentinel);
      return;
    }
    // The type is written before the selected flag, so any uiState emission showing isPosSelected
    // true already carries the new type.
    MutableStateFlow posTypeFlow = selectedPosType;
    posTypeFlow.getClass();
    posTypeFlow.setValue(type);
    MutableStateFlow posSelectedFlow = isPosSelected;
    Boolean sentinel = Boolean.TRUE;
    posSelectedFlow.getClass();
    posSelectedFlow.setValue(sentinel);
  }

  /**
   * Trims surrounding whitespace, stores the result in sync_prefs with providerName as the key,
   * and pushes the same string into the given flow. For example, "  abc " is both saved and shown
   * as "abc".
   */
  public static void saveSyncPref(Context context, String providerName, String value, MutableStateFlow stateFlow) {
    String cleanValue = StringsKt.trim(value).toString();
    SharedPreferences regularPrefs = context.getSharedPreferences("sync_prefs", 0);
    Intrinsics.checkNotNull(regularPrefs);
    SharedPreferences.Editor regularEditor = regularPrefs.edit();
    regularEditor.putString(providerName, cleanValue);
    regularEditor.apply();
    stateFlow.setValue(cleanValue);
  }

  /**
   * Inputs to uiState; writing any of them makes its combine group re-emit.
   */
  public final MutableStateFlow subscriptionStatus;
  public final MutableStateFlow isLoading;
  public final MutableStateFlow syncIntervalHours;
  public final MutableStateFlow moySkladToken;
  public final MutableStateFlow konturToken;
  public final MutableStateFlow aqsiToken;
  public final MutableStateFlow ofdToken;
  public final MutableStateFlow syncMessage;
  public final MutableStateFlow isAutoSyncing;
  public final MutableStateFlow isBackupRunning;
  public final MutableStateFlow lastSyncTime;
  public final MutableStateFlow lastBackupTime;
  public final MutableStateFlow isRestoring;
  public final MutableStateFlow isAutoBackupEnabled;
  public final MutableStateFlow wizardVisible;
  public final MutableStateFlow trainedRulesCount;
  public final MutableStateFlow isExportingRules;
  public final MutableStateFlow isImportingRules;
  public final MutableStateFlow isPosSelected;
  public final MutableStateFlow selectedPosType;
  public final MutableStateFlow pendingError;
  /**
   * Set to true by each gated action when the user is not Pro; nothing in this class sets it back
   * to false.
   */
  public final MutableStateFlow showPaywall;
}
