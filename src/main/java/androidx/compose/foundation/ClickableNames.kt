package androidx.compose.foundation

import androidx.compose.ui.Modifier

/*
 * The short name under which the recovered code calls Modifier.clickable (a.d, with the default
 * mask of its enabled, label and role parameters): a thin adapter over the real modifier.
 */
object a {
    @JvmStatic
    fun d(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(if (mask and 1 != 0) true else enabled, onClickLabel) { onClick() }
}
