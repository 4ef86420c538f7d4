package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * LazyColumn bodies of the ScreenComposables lists, chosen by kind. Kind 5: the customers of a
 * segment, each a card (ComposableContent case 10) that hands the customer to onClick. Kind 7:
 * the categories, each a card (ComposableContent case 8) that hands the category to onClick.
 */
class ItemAction(private val items: List<*>, private val kind: Int, private val onClick: Any?) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size) { index ->
            val item = items[index]
            if (kind == 5) {
                Card(onClick = { (onClick as (Any?) -> Unit)(item) }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                    ComposableContent(10, item).invoke(currentComposer, 0)
                }
            } else {
                Card(onClick = { (onClick as (Any?, Any?) -> Unit)(item, null) }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                    ComposableContent(8, item).invoke(currentComposer, 0)
                }
            }
        }
    }
}
