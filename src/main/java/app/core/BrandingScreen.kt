package app.core

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The report-branding screen: the form (ReportContent mode 0) under a top bar, the logo and
 * stamp pickers (the logo is stored by LogoFetcher, the stamp by saveLogo) and the form's message
 * in a snackbar (ReloadOnErrorJob). Saving is PRO: without the licence the form asks for the
 * paywall (LoadState.showPaywall), shown as the licence sheet; closing it clears the request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrandingScreen(viewModel: BrandingViewModel, onBack: () -> Unit) {
    val state = viewModel.brandingProfile.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val logo = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch {
            val path = LogoFetcher(viewModel.brandingRepository as BrandingManager, uri).fetch()
            if (path != null) viewModel.brandingState.value = viewModel.currentProfile().copy(logoUri = path)
        }
    }
    val stamp = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch { saveLogo(viewModel, uri) }
    }
    LaunchedEffect((state.value as LoadState).error) { ReloadOnErrorJob(state, snackbar, viewModel).invoke() }
    BackHandler(onBack = onBack)
    if ((state.value as LoadState).showPaywall) LicenseSheet(onClose = { viewModel.isBusy.value = false })
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ScreenRenderer.ReportTitle.invoke(currentComposer, 0) },
                navigationIcon = { IconButton(onBack) { ScreenRenderer.BackButton.invoke(currentComposer, 0) } },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
            val form = remember(viewModel, logo, stamp, state) { ReportContent(viewModel, logo, stamp, state, 0) }
            form.invoke(currentComposer, 0)
        }
    }
}
