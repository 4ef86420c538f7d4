package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content of the Free partial-import card (ComposeContent case 1, kind 0): how many receipts of the file
 * were loaded under the 3 000-receipt limit; «Понятно» closes the card, «Снять лимит» leads to PRO.
 */
class CardContent(
    private val result: FreeChequeSource,
    private val onDismiss: () -> Unit,
    private val onRemoveLimit: () -> Unit,
    kind: Int
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Загружено ${result.receipts} из ${result.totalReceipts} чеков", fontWeight = FontWeight.Bold, fontSize = 15.sp)
            Text(
                "Бесплатная версия анализирует до 3\u00a0000 чеков. Для анализа всего массива подключите PRO.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onDismiss) { ScreenComposables2.GOT_IT_HINT_BUTTON.invoke(this, currentComposer, 0) }
                Button(onClick = onRemoveLimit) { ScreenComposables2.REMOVE_LIMIT_BUTTON.invoke(this, currentComposer, 0) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
