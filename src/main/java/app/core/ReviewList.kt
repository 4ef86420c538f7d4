@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.rfmanalytics.data.entities.CategoryEntity

/*
 * The review list's parts that StateSyncLambda kind 1 (ReportContent mode 1) passes to
 * LazyListScope.items: the row key, the content type and the row. The list holds the
 * auto-categorised similar items (ItemRecord), the categories are CategoryEntity, and the rows
 * share one state: the id of the item whose category menu is open, null when none is.
 */

/** An item's key (kind 13, the only kind in this build): its id. */
class SimpleLambda(kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as ItemRecord).id
}

/** The key of the row at an index (kind 29): the key of the item there. */
class CapturingLambda(private val key: (Any?) -> Any?, kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}

/** The content type of the row at an index (kind 1): none, every row is alike. */
class ItemLambda(kind: Int, items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/**
 * The row at an index: the item's name, its category and «Изменить», which opens the category
 * menu; a picked category goes to onChosen with the item, and the menu closes.
 */
class ItemContentLambda(
    private val items: List<*>,
    private val openId: MutableState<Any?>,
    private val categories: List<*>,
    private val onChosen: (Any?, Any?) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = items[index] as ItemRecord
        val row: @Composable () -> Unit = {
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(item.rawItemName, fontWeight = FontWeight.Medium, fontSize = 14.sp)
                        Text(item.categoryName ?: "Без категории", fontSize = 12.sp, color = MaterialTheme.colorScheme.primary)
                    }
                    Box {
                        TextButton(onClick = { openId.value = item.id }) { Text("Изменить") }
                        DropdownMenu(openId.value == item.id, { openId.value = null }) {
                            (categories as List<CategoryEntity>).forEach { category ->
                                DropdownMenuItem({ Text(category.name) }, {
                                    openId.value = null
                                    onChosen(item, category)
                                })
                            }
                        }
                    }
                }
            }
        }
        (row as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
