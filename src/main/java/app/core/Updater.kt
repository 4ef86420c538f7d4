package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

/*
 * Thin adapters for the layout-node updates the compiled composables inline: Compose's Updater is
 * a value class (its set is set-impl on the JVM), and BorderStroke takes a Dp and a Color.
 */
object Updater {
    @JvmStatic
    fun <N, T> set(value: T, composer: Composer, block: Function2<N, T, Unit>) {
        androidx.compose.runtime.Updater<N>(composer).set(value, block)
    }

    /** The tail of Updater.set for the compound key hash, outlined by the compiled code. */
    @JvmStatic
    fun <N> updateCompositeKeyHash(keyHash: Int, composer: Composer, value: Int, block: Function2<N, Int, Unit>) {
        composer.updateRememberedValue(keyHash)
        composer.apply(value, block)
    }

    @JvmStatic
    fun border(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, color(color))
}
