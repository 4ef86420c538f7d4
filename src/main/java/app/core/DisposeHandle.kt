package app.core

import androidx.compose.runtime.DisposableEffectResult

/** The result of a DisposableEffect with nothing to undo (kind 2: the theme's system bars). */
class DisposeHandle(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
