package app.core

import androidx.compose.runtime.MutableState

/**
 * The dashboard's PRO dialogs (DeferredActionTask 5): the PRO dialog for a PRO user, else the
 * upgrade offer.
 */
object ProDialogs {
    @JvmStatic
    fun setProDialogShown(shown: MutableState<Boolean>, value: Boolean) {
        shown.value = value
    }

    @JvmStatic
    fun setUpgradeDialogShown(shown: MutableState<Boolean>, value: Boolean) {
        shown.value = value
    }
}
