/*
 * Runs one of thirteen settings actions on an IntegrationsViewModel, chosen by the actionId fixed
 * at construction. Token actions save a token and start a connection check for one external
 * service. Folder actions save a picked URI and start imports or a backup. Toggle actions write a
 * flag to SharedPreferences and schedule or cancel WorkManager periodic work. Pro-only actions
 * first read isPro from uiState and, when it is false, only raise showPaywall. Every branch
 * returns Unit.INSTANCE.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.example.rfmanalytics.data.backup.AutoBackupWorker;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.ViewModelKt;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsActionHandler implements Function1 {
    /**
     * Selects the branch in invoke; any id outside 0 to 11 falls to the default auto-backup
     * branch.
     */
    public final int actionId;
    public final Context context;
    public final IntegrationsViewModel viewModel;

    /**
     * The two-argument form fixes actionId at 2, the folder-picker branch.
     */
    public SettingsActionHandler(Context context2, IntegrationsViewModel integrationsViewModel) {
        this.actionId = 2;
        this.context = context2;
        this.viewModel = integrationsViewModel;
    }

    /**
     * Takes the branch id explicitly; context and view model are shared by all branches.
     */
    public SettingsActionHandler(IntegrationsViewModel integrationsViewModel, Context context2, int i) {
        this.actionId = i;
        this.viewModel = integrationsViewModel;
        this.context = context2;
    }

    /**
     * The type of obj depends on the branch: a String token, a nullable Uri, a PosType, a Boolean
     * or a Long. A mismatched type throws ClassCastException.
     */
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0: {
                String token = (String) obj;
                // Kotlin null checks throw if the token or context is null, before anything is
                // saved.
                Intrinsics.checkNotNullParameter(token, "token");
                IntegrationsViewModel integrationsViewModel = this.viewModel;
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                // The token is stored first. syncBatches then receives an error label and a
                // CheckRequest and CheckResultHandler both built with variant 0. Token cases 1, 6
                // and 7 follow the same pattern with variants 3, 1 and 2.
                IntegrationsViewModel.saveSyncPref(context2, "aqsi_api_token", token, integrationsViewModel.ofdToken);
                integrationsViewModel.syncBatches(context2, "Ошибка проверки aQsi", new CheckRequest(integrationsViewModel, null, 0), new CheckResultHandler(integrationsViewModel, context2, null, 0));
                return Unit.INSTANCE;
            }
            case 1: {
                String token = (String) obj;
                Intrinsics.checkNotNullParameter(token, "token");
                IntegrationsViewModel integrationsViewModel = this.viewModel;
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                // Each token case passes a different view-model flow as the last argument to
                // saveSyncPref; here it is syncMessage.
                IntegrationsViewModel.saveSyncPref(context2, "ofd_api_token", token, integrationsViewModel.syncMessage);
                integrationsViewModel.syncBatches(context2, "Ошибка проверки ОФД / АТОЛ", new CheckRequest(integrationsViewModel, null, 3), new CheckResultHandler(integrationsViewModel, context2, null, 3));
                return Unit.INSTANCE;
            }
            // A null Uri leaves all state unchanged.
            case 2:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    Context context3 = this.context;
                    try {
                        // Flag 3 combines FLAG_GRANT_READ_URI_PERMISSION and
                        // FLAG_GRANT_WRITE_URI_PERMISSION, so both grants persist across restarts.
                        // If taking them throws, the exception is dropped and the URI is still
                        // saved.
                        context3.getContentResolver().takePersistableUriPermission(uri, 3);
                    } catch (Exception unused) {
                    }
                    IntegrationsViewModel integrationsViewModel2 = this.viewModel;
                    Intrinsics.checkNotNullParameter(context3, "context");
                    // The same URI string is written twice: as the auto-sync folder in sync_prefs
                    // and as the auto-backup folder in backup_prefs. apply() writes to disk
                    // asynchronously.
                    SharedPreferences sharedPreferences = context3.getSharedPreferences("sync_prefs", 0);
                    Intrinsics.checkNotNull(sharedPreferences);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("auto_sync_folder_uri", uri.toString());
                    edit.apply();
                    SharedPreferences sharedPreferences2 = context3.getSharedPreferences("backup_prefs", 0);
                    Intrinsics.checkNotNull(sharedPreferences2);
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    edit2.putString("auto_backup_folder_uri", uri.toString());
                    edit2.apply();
                    // UI state is then updated: subscriptionStatus takes the URI string,
                    // isPosSelected is cleared and pendingError carries the status message.
                    integrationsViewModel2.subscriptionStatus.setValue(uri.toString());
                    Boolean bool = Boolean.FALSE;
                    MutableStateFlow posSelected = integrationsViewModel2.isPosSelected;
                    posSelected.setValue(bool);
                    MutableStateFlow messages = integrationsViewModel2.pendingError;
                    messages.setValue("Папка авто-импорта сохранена, запускаю синхронизацию...");
                    // A database backup starts at once only for pro users; other users only get
                    // the folder saved.
                    if (((IntegrationsUiState) integrationsViewModel2.uiState.getValue()).isPro) {
                        integrationsViewModel2.backupDatabase(context3);
                    }
                }
                return Unit.INSTANCE;
            // Cases 3 and 4 share one shape. A null Uri does nothing, a non-pro user only sees the
            // paywall, and a pro user gets an import coroutine launched in viewModelScope, so it
            // is cancelled when the view model is cleared.
            case 3:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    IntegrationsViewModel integrationsViewModel3 = this.viewModel;
                    Context context5 = this.context;
                    Intrinsics.checkNotNullParameter(context5, "context");
                    if (!((IntegrationsUiState) integrationsViewModel3.uiState.getValue()).isPro) {
                        Boolean bool2 = Boolean.TRUE;
                        MutableStateFlow paywall = integrationsViewModel3.showPaywall;
                        paywall.setValue(bool2);
                    } else {
                        // ReceiptsImportJob starts immediately under CoroutineStart.DEFAULT and
                        // adds no context, so it runs with the scope's own context.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(integrationsViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReceiptsImportJob(integrationsViewModel3, context5, uri2, null));
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Uri uri3 = (Uri) obj;
                if (uri3 != null) {
                    IntegrationsViewModel integrationsViewModel4 = this.viewModel;
                    Context context6 = this.context;
                    Intrinsics.checkNotNullParameter(context6, "context");
                    if (!((IntegrationsUiState) integrationsViewModel4.uiState.getValue()).isPro) {
                        Boolean bool3 = Boolean.TRUE;
                        MutableStateFlow paywall = integrationsViewModel4.showPaywall;
                        paywall.setValue(bool3);
                    } else {
                        // Same as case 3, but launches RulesImportJob.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(integrationsViewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RulesImportJob(integrationsViewModel4, context6, uri3, null));
                    }
                }
                return Unit.INSTANCE;
            // Saves the token and then calls importAiRules; case 11 only saves the token.
            case 5:
                String token2 = (String) obj;
                Intrinsics.checkNotNullParameter(token2, "token");
                IntegrationsViewModel integrationsViewModel5 = this.viewModel;
                Context context7 = this.context;
                Intrinsics.checkNotNullParameter(context7, "context");
                integrationsViewModel5.saveMoySkladToken(context7, token2);
                integrationsViewModel5.importAiRules();
                return Unit.INSTANCE;
            case 6:
                String token3 = (String) obj;
                Intrinsics.checkNotNullParameter(token3, "token");
                IntegrationsViewModel integrationsViewModel6 = this.viewModel;
                Context context8 = this.context;
                Intrinsics.checkNotNullParameter(context8, "context");
                IntegrationsViewModel.saveSyncPref(context8, "evotor_api_token", token3, integrationsViewModel6.konturToken);
                integrationsViewModel6.syncBatches(context8, "Ошибка проверки Эвотор", new CheckRequest(integrationsViewModel6, null, 1), new CheckResultHandler(integrationsViewModel6, context8, null, 1));
                return Unit.INSTANCE;
            case 7:
                String token4 = (String) obj;
                Intrinsics.checkNotNullParameter(token4, "token");
                IntegrationsViewModel integrationsViewModel7 = this.viewModel;
                Context context9 = this.context;
                Intrinsics.checkNotNullParameter(context9, "context");
                IntegrationsViewModel.saveSyncPref(context9, "kontur_api_token", token4, integrationsViewModel7.aqsiToken);
                integrationsViewModel7.syncBatches(context9, "Ошибка проверки Контур.Маркет", new CheckRequest(integrationsViewModel7, null, 2), new CheckResultHandler(integrationsViewModel7, context9, null, 2));
                return Unit.INSTANCE;
            // Re-runs a check for an already chosen PosType without saving anything. Ordinals 0,
            // 1, 2 and 3 map to variants 1, 0, 2 and 3, the same checks that token cases 6, 0, 7
            // and 1 start. Any other ordinal does nothing.
            case 8:
                PosType posType = (PosType) obj;
                Intrinsics.checkNotNullParameter(posType, "pos");
                int ordinal = posType.ordinal();
                IntegrationsViewModel integrationsViewModel8 = this.viewModel;
                Context context10 = this.context;
                if (ordinal == 0) {
                    Intrinsics.checkNotNullParameter(context10, "context");
                    integrationsViewModel8.syncBatches(context10, "Ошибка проверки Эвотор", new CheckRequest(integrationsViewModel8, null, 1), new CheckResultHandler(integrationsViewModel8, context10, null, 1));
                } else if (ordinal == 1) {
                    Intrinsics.checkNotNullParameter(context10, "context");
                    integrationsViewModel8.syncBatches(context10, "Ошибка проверки aQsi", new CheckRequest(integrationsViewModel8, null, 0), new CheckResultHandler(integrationsViewModel8, context10, null, 0));
                } else if (ordinal == 2) {
                    Intrinsics.checkNotNullParameter(context10, "context");
                    integrationsViewModel8.syncBatches(context10, "Ошибка проверки Контур.Маркет", new CheckRequest(integrationsViewModel8, null, 2), new CheckResultHandler(integrationsViewModel8, context10, null, 2));
                } else if (ordinal == 3) {
                    Intrinsics.checkNotNullParameter(context10, "context");
                    integrationsViewModel8.syncBatches(context10, "Ошибка проверки ОФД / АТОЛ", new CheckRequest(integrationsViewModel8, null, 3), new CheckResultHandler(integrationsViewModel8, context10, null, 3));
                }
                return Unit.INSTANCE;
            // Toggles automatic sync; obj must be a non-null Boolean because it is unboxed at
            // once.
            case 9:
                Boolean bool4 = (Boolean) obj;
                boolean booleanValue = bool4;
                IntegrationsViewModel integrationsViewModel9 = this.viewModel;
                Context context11 = this.context;
                Intrinsics.checkNotNullParameter(context11, "context");
                if (!((IntegrationsUiState) integrationsViewModel9.uiState.getValue()).isPro) {
                    Boolean bool5 = Boolean.TRUE;
                    MutableStateFlow paywall = integrationsViewModel9.showPaywall;
                    paywall.setValue(bool5);
                } else {
                    // For pro users the flag is saved under auto_sync_enabled and mirrored into
                    // isLoading, which case 10 reads to decide whether to reschedule.
                    SharedPreferences sharedPreferences3 = context11.getSharedPreferences("sync_prefs", 0);
                    Intrinsics.checkNotNull(sharedPreferences3);
                    SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                    edit3.putBoolean("auto_sync_enabled", booleanValue);
                    edit3.apply();
                    MutableStateFlow loading = integrationsViewModel9.isLoading;
                    loading.setValue(bool4);
                    MutableStateFlow messages = integrationsViewModel9.pendingError;
                    if (booleanValue) {
                        MutableStateFlow interval = integrationsViewModel9.syncIntervalHours;
                        long longValue = ((Number) interval.getValue()).longValue();
                        // Both the receipt scheduler and the AI-rule scheduler get the interval
                        // currently held in syncIntervalHours, read separately for each.
                        ReceiptSyncScheduler.schedule(context11, longValue);
                        AiRulesSyncScheduler.schedule(context11, ((Number) interval.getValue()).longValue());
                        messages.setValue("Автосинхронизация чеков и правил ИИ включена (интервал " + interval.getValue() + " ч.)");
                    } else {
                        // Disabling cancels both periodic jobs by their unique work names; the
                        // preference has already been saved as false above.
                        WorkManager.getInstance(context11).cancelUniqueWork("ReceiptAutoSyncPeriodicWork");
                        WorkManager.getInstance(context11).cancelUniqueWork("AiRulesAutoSyncPeriodicWork");
                        messages.setValue("Автосинхронизация отключена");
                    }
                }
                return Unit.INSTANCE;
            // Changes the sync interval in hours. It is saved and pushed into syncIntervalHours
            // for every user, with no pro check.
            case 10:
                Long l = (Long) obj;
                long longValue2 = l.longValue();
                IntegrationsViewModel integrationsViewModel10 = this.viewModel;
                Context context12 = this.context;
                Intrinsics.checkNotNullParameter(context12, "context");
                SharedPreferences sharedPreferences4 = context12.getSharedPreferences("sync_prefs", 0);
                Intrinsics.checkNotNull(sharedPreferences4);
                SharedPreferences.Editor edit4 = sharedPreferences4.edit();
                edit4.putLong("auto_sync_interval_hours", longValue2);
                edit4.apply();
                MutableStateFlow interval = integrationsViewModel10.syncIntervalHours;
                interval.setValue(l);
                // Work is rescheduled with the new interval only while isLoading is true, which
                // case 9 sets to the auto-sync flag. Otherwise the new value is only stored and
                // read when scheduling happens.
                if (((Boolean) integrationsViewModel10.isLoading.getValue()).booleanValue()) {
                    ReceiptSyncScheduler.schedule(context12, longValue2);
                    AiRulesSyncScheduler.schedule(context12, longValue2);
                }
                return Unit.INSTANCE;
            // Saves the token through saveMoySkladToken, without the rules import that case 5
            // adds.
            case 11:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                this.viewModel.saveMoySkladToken(this.context, str);
                return Unit.INSTANCE;
            // The default branch toggles the daily automatic database backup, with the same
            // non-null Boolean requirement and pro check as case 9.
            default:
                Boolean bool6 = (Boolean) obj;
                boolean booleanValue2 = bool6;
                IntegrationsViewModel integrationsViewModel11 = this.viewModel;
                Context context13 = this.context;
                Intrinsics.checkNotNullParameter(context13, "context");
                if (!((IntegrationsUiState) integrationsViewModel11.uiState.getValue()).isPro) {
                    Boolean bool7 = Boolean.TRUE;
                    MutableStateFlow paywall = integrationsViewModel11.showPaywall;
                    paywall.setValue(bool7);
                } else {
                    // For pro users auto_backup_enabled is saved in backup_prefs and mirrored into
                    // isRestoring.
                    SharedPreferences sharedPreferences5 = context13.getSharedPreferences("backup_prefs", 0);
                    Intrinsics.checkNotNull(sharedPreferences5);
                    SharedPreferences.Editor edit5 = sharedPreferences5.edit();
                    edit5.putBoolean("auto_backup_enabled", booleanValue2);
                    edit5.apply();
                    MutableStateFlow restoring = integrationsViewModel11.isRestoring;
                    restoring.setValue(bool6);
                    MutableStateFlow messages = integrationsViewModel11.pendingError;
                    if (booleanValue2) {
                        // Daily periodic backup without network requirements.
                        NetworkType networkKind = NetworkType.NOT_REQUIRED;
                        Set triggers = CollectionsKt.toSet(new LinkedHashSet());
                        // Constraints are built directly: no network needed, all four boolean
                        // requirements off, -1 for both long values and an empty trigger set.
                        Constraints constraints = new Constraints(networkKind, false, false, false, false, -1L, -1L, triggers);
                        Class<AutoBackupWorker> workerClass = AutoBackupWorker.class;
                        // coerceAtLeast(24, 1) is just 24, giving a 24-hour repeat.
                        long repeatInterval = RangesKt.coerceAtLeast(24L, 1L);
                        TimeUnit unit = TimeUnit.HOURS;
                        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(workerClass, repeatInterval, unit);
                        builder.setConstraints(constraints);
                        PeriodicWorkRequest request = builder.build();
                        // With KEEP, a backup job already enqueued under this name is left in
                        // place and this new request is dropped, so turning the toggle on again
                        // does not reset its schedule.
                        WorkManager.getInstance(context13).enqueueUniquePeriodicWork("DatabaseAutoBackupPeriodicWork", ExistingPeriodicWorkPolicy.KEEP, request);
                        messages.setValue("Автобэкап при закрытии смены включен (ежедневно)");
                    } else {
                        // Cancelling by the same unique name stops the periodic backup.
                        WorkManager.getInstance(context13).cancelUniqueWork("DatabaseAutoBackupPeriodicWork");
                        messages.setValue("Автобэкап отключен");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
