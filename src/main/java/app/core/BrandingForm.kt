package app.core

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/*
 * The branding form's parts that ReportContent (mode 0) calls: the field edits and buttons of
 * BrandingViewModel, the image pickers' launch, and a logo/stamp row.
 */

/** A text field's edit: 2 company name, 3 INN/OGRN, 4 address or phone, 5 footer note. */
class BrandingFieldChange(private val viewModel: BrandingViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        val current = viewModel.currentProfile()
        viewModel.brandingState.value = when (kind) {
            2 -> current.copy(companyName = text)
            3 -> current.copy(inn = text)
            4 -> current.copy(addressOrPhone = text)
            else -> current.copy(footerNote = text)
        }
    }
}

/** 2 removes the logo, 3 the stamp; 4 saves the profile (PRO: without the licence, the paywall). */
class BrandingAction(private val viewModel: BrandingViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> viewModel.brandingState.value = viewModel.currentProfile().copy(logoUri = null)
            3 -> viewModel.brandingState.value = viewModel.currentProfile().copy(stampUri = null)
            else -> if ((viewModel.brandingProfile.value as LoadState).isPro) {
                viewModel.viewModelScope.launch { saveBrandingSettings(viewModel) }
            } else {
                viewModel.isBusy.value = true
            }
        }
    }
}

/** Opens the image picker of the logo (0) or the stamp (1). */
class LauncherAction(private val launcher: ActivityResultLauncher<String>, private val kind: Int) : () -> Unit {
    override fun invoke() = launcher.launch("image/*")
}

object ImagePickerRow {
    /** A logo or stamp row: its title and hint, then pick, and remove once an image is chosen. */
    @JvmStatic
    @Composable
    fun render(title: String, subtitle: String, uri: String?, onPick: () -> Unit, onClear: () -> Unit) {
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            OutlinedButton(onPick) { Text(if (uri == null) "Выбрать" else "Заменить") }
            if (uri != null) TextButton(onClear) { Text("Удалить") }
        }
    }
}
