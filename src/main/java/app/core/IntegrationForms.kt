package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp

/*
 * The parts of the integrations form that IntegrationSetupContent calls: one provider's token
 * section (title, numbered steps, token field, connect and demo buttons) and an instruction line.
 */
object IntegrationForms {
    @JvmStatic
    @Composable
    fun tokenSection(
        title: String,
        steps: List<String>,
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        placeholder: String,
        connectText: String,
        demoText: String,
        busy: Boolean,
        onConnect: () -> Unit,
        onDemo: () -> Unit,
    ) {
        Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        steps.forEach { instructionLine(it) }
        OutlinedTextField(
            value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label, fontSize = 12.sp) },
            placeholder = { Text(placeholder, fontSize = 12.sp) }, singleLine = true,
        )
        Button(onConnect, Modifier.fillMaxWidth(), enabled = !busy && value.isNotBlank()) { Text(connectText) }
        OutlinedButton(onDemo, Modifier.fillMaxWidth(), enabled = !busy) { Text(demoText) }
    }

    @JvmStatic
    @Composable
    fun instructionLine(text: String) {
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
    }
}

/* KeyboardOptions takes value classes (ImeAction), so its constructor is out of Java's reach. */
object TextInputs {
    /** The options of a single-line field that ends with Done. */
    @JvmStatic
    fun imeDone(): KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
}
