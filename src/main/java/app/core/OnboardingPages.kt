/*
 * Draws the onboarding card's pieces from plain arguments and holds no state of its own. The
 * card's Java lambda classes, PageCardContent and PagerSlot, call these @JvmStatic composables
 * with an explicit composer and 0 as the changed flags. The page composable compares its page's
 * type with the selected type it is given and reports a tap through onSelect. The bottom button
 * either finishes or advances the pager state it receives, inside the caller's coroutine scope,
 * and the fade transition controls how the bottom area switches between those two buttons.
 */
package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.rfmanalytics.data.entities.BusinessType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The parts of the onboarding card (PagerContent) that it names but no file held: the page counter
 * in the header, the skip button, one business-type page, the bottom next/start button and the
 * bottom area's transition. Each page is one shop profile; tapping it picks that profile.
 */
object OnboardingPages {
    /**
     * The incoming content fades in over 200 ms while the outgoing content fades out over 150 ms,
     * so the old button is gone a little before the new one is fully shown. The Boolean receiver
     * is the state that AnimatedContent switches on.
     */
    @JvmField
    val bottomTransition: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform =
        { fadeIn(tween(200)) togetherWith fadeOut(tween(150)) }

    @JvmStatic
    @Composable
    fun pageCounter(page: Int, pages: List<*>) {
        // The page index is zero-based, so the counter adds one; for example, page 2 of a
        // five-element list reads "3 / 5".
        Text(
            "${page + 1} / ${pages.size}",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    @JvmStatic
    @Composable
    fun skipButton(onSkip: () -> Unit) {
        TextButton(onClick = onSkip) {
            // The label is a shared composable lambda, called with this button's RowScope and the
            // current composer.
            ScreenComposables2.SKIP_BUTTON.invoke(this, currentComposer, 0)
        }
    }

    @JvmStatic
    @Composable
    fun page(pages: List<*>, page: Int, selected: BusinessType?, onSelect: (Any?) -> Unit) {
        // The cast fails with ClassCastException if the list holds anything other than
        // BusinessType, and an index outside the list throws, so the page must come from a pager
        // sized to this list.
        val type = pages[page] as BusinessType
        // While no type has been chosen, selected is null and no page is highlighted.
        val isSelected = type == selected
        // A tap anywhere on the card reports this page's type. Only the selected card gets the 2
        // dp primary border; every other card has no border at all.
        Card(
            onClick = { onSelect(type) },
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
            border = if (isSelected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
        ) {
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(type.title, fontSize = 20.sp, fontWeight = FontWeight.Bold,
                    color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                Text("Базовый цикл регулярности: ~${type.defaultCycleDays} дн.", fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.height(4.dp))
                // Each default category becomes one bullet line, so an empty list leaves only the
                // title and the cycle line.
                type.defaultCategories.forEach { Text("• $it", fontSize = 13.sp) }
            }
        }
    }

    @JvmStatic
    @Composable
    fun bottomButton(isLastPage: Boolean, scope: CoroutineScope, pagerState: PagerState, onFinish: () -> Unit) {
        // On the last page the button hands control to onFinish instead of scrolling further.
        if (isLastPage) {
            Button(onClick = onFinish, modifier = Modifier.fillMaxWidth().height(48.dp)) {
                ScreenComposables2.START_BUTTON.invoke(this, currentComposer, 0)
            }
        } else {
            // animateScrollToPage suspends, so it runs in the caller's scope. The target is
            // currentPage + 1, read at tap time, and this branch runs only when isLastPage is
            // false.
            Button(
                onClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
                modifier = Modifier.fillMaxWidth().height(48.dp)
            ) {
                ScreenComposables2.NEXT_BUTTON.invoke(this, currentComposer, 0)
            }
        }
    }
}
