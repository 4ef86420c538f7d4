/*
 * Sends a vertical scroll amount to the node's scrollByOffset action and returns the y of the
 * offset it gives back. The sign is flipped both ways when scrolling is reversed. Example: v=10
 * sends -10; if the action returns -4, the result is 4.
 */
package app.core

import androidx.compose.ui.geometry.Offset

internal suspend fun CaptureScrollHandler.scaleAdjust( v: Float ): Float {

    val zoomMessage = node.config.props[ ScrollActionKeys.scrollByOffset ]
        ?: throw IllegalStateException( "Required value was null." )

    val st = node.config.get( ScrollPropertyKeys.scrollRange ) as ScrollRange

    val amountCopy = Offset( 0f, if ( st.reverseScrolling ) -v else v )

    val targetAmount = ( zoomMessage as suspend ( Offset ) -> Offset )
        .invoke( amountCopy )

    val finalAmount = targetAmount.y

    return if ( st.reverseScrolling ) -finalAmount else finalAmount
}
