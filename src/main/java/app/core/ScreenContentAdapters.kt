package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.ui.graphics.vector.ImageVector

/** Sizes in sp as the recovered Java contents pass them (TextUnits.sp(13)), packed like a TextUnit. */
object TextUnits {
    @JvmStatic
    fun sp(value: Double): Long = spPacked(value.toFloat())

    @JvmStatic
    fun fractionalSp(value: Double): Long = spPacked(value.toFloat())
}

/** The arrow of the onboarding's «Далее» (ScreenComposables2 17). */
object ArrowIcons {
    @JvmStatic
    fun arrowForwardIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowForward
}
