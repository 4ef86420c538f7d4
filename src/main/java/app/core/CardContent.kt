package app.core

import android.content.SharedPreferences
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content of a card chosen by kind. Kind 0, the Free partial-import card (ComposeContent case 1): how many
 * receipts of the file were loaded under the 3 000-receipt limit; «Понятно» closes the card, «Снять лимит»
 * leads to PRO. Kind 1, the cycles legend (ComposeContent case 2): the title, and the explanation while the
 * expanded state holds true.
 */
class CardContent private constructor(private val content: @Composable () -> Unit) : (Composer, Int) -> Unit {
    constructor(result: FreeChequeSource, onDismiss: () -> Unit, onRemoveLimit: () -> Unit, kind: Int) : this({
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
    })

    constructor(title: String, expanded: MutableState<*>, body: String, kind: Int) : this({
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
            if (expanded.value == true) Text(body, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, lineHeight = 17.sp)
        }
    })

    @Suppress("UNCHECKED_CAST")
    // The flags handed in tell about the calling lambda, not this content, so they are not passed on: a new
    // CardContent's content is drawn, the same one's is skipped when unchanged.
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, 0)
}

/** The click of a card that keeps a setting (ComposeContent case 2, kind 7: the cycles legend): flips it and stores it. */
class PreferencesAction(private val preferences: SharedPreferences, private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
        preferences.edit().putBoolean("cycles_legend_expanded", state.value).apply()
    }
}
