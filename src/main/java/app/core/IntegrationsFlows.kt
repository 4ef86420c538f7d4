/*
 * The combine steps of IntegrationsViewModel's uiState, in the constructor forms the view model
 * calls: the five tokens, then four groups of the screen's own states (settings, backup, AI rules,
 * wizard), folded into IntegrationsLocalState and, with the licence and the synced batches, into
 * IntegrationsUiState. Each group keeps the states in IntegrationsLocalState's order.
 */
package app.core

import kotlin.coroutines.Continuation

/** The tokens of MoySklad, Evotor, Kontur.Market, aQsi and the OFD, as stored in sync_prefs. */
data class SyncTokens(val moySklad: String, val evotor: String, val kontur: String, val aqsi: String, val ofd: String)

class StringFieldsTransform(arity: Int, completion: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): Any? =
        SyncTokens(a as String, b as String, c as String, d as String, e as String)
}

/** Folder, auto-sync, interval, tokens, API test running. */
class LoadingTransform(completion: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): Any? = listOf(a, b, c, d, e)
}

/** Sync running, database size, last backup time, auto-backup. */
class BackupTransform(arity: Int, completion: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? = listOf(a, b, c, d)
}

/** Backup running, restore running, trained rules, rules export and import running. */
class WizardTransform(completion: Continuation<*>?) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): Any? = listOf(a, b, c, d, e)
}

/** Wizard shown, wizard POS type, snackbar message, paywall. */
class PosTransform(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? = listOf(a, b, c, d)
}

class FinalTransform(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(settings: Any?, backup: Any?, rules: Any?, wizard: Any?): Any? {
        val s = settings as List<*>
        val b = backup as List<*>
        val r = rules as List<*>
        val w = wizard as List<*>
        return IntegrationsLocalState(
            s[0] as String?, s[1] as Boolean, s[2] as Long, s[3] as SyncTokens, s[4] as Boolean,
            b[0] as Boolean, b[1] as Long, b[2] as Long, b[3] as Boolean,
            r[0] as Boolean, r[1] as Boolean, r[2] as Int, r[3] as Boolean, r[4] as Boolean,
            w[0] as Boolean, w[1] as PosType, w[2] as String?, w[3] as Boolean,
        )
    }
}

/** The licence flag, the synced batches and the local state, as the screen's state. */
class UiStateCollector(viewModel: IntegrationsViewModel, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(isPro: Any?, batches: Any?, local: Any?): Any? {
        val l = local as IntegrationsLocalState
        val t = l.tokens
        return IntegrationsUiState(
            isPro == true, l.autoSyncEnabled, l.folderUri, l.intervalHours, t.moySklad, t.evotor, t.kontur, t.aqsi, t.ofd,
            l.isTestingApi, l.isSyncingNow, l.dbSizeBytes, l.lastBackupTimestamp, l.autoBackupEnabled, l.isBackingUpNow,
            l.isRestoringNow, l.trainedRulesCount, l.isExportingAiRules, l.isImportingAiRules, l.showWizard, l.wizardType,
            batches as List<*>, l.snackbarMessage, l.showPaywall,
        )
    }
}
