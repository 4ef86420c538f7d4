package app.core

import android.content.res.Resources

/**
 * SystemBarStyle's detectDarkMode for the theme's edge-to-edge effect (DisposableEffectLambda):
 * the bars follow the app's theme, not the system's. Kind 0 is the status bar, 1 the navigation bar.
 */
class BarStyleLambda(private val kind: Int, private val darkTheme: Boolean) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = darkTheme
}
