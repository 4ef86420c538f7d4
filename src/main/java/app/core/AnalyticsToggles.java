package app.core;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The integrations screen's content inside its pull-to-refresh box (ActivationContent kind 0).
 * first is the screen's folder picker, second the backup picker (restore), third the rules-file picker (import).
 */
public final class AnalyticsToggles implements Function3 {
    public final Context context;
    public final IntegrationsViewModel viewModel;
    public final Object first;
    public final Object second;
    public final Object third;
    public final State uiState;

    public AnalyticsToggles(Context context, IntegrationsViewModel viewModel, Object first, Object second, Object third, State uiState) {
        this.context = context;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.third = third;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        IntegrationsPanels.toggles(context, viewModel, first, second, third, uiState, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
