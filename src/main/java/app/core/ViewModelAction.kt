package app.core

import androidx.lifecycle.ViewModel

/**
 * A view model's action handed to a screen as a callback without arguments; kind picks it. Kind 2
 * is the integrations screen's pull-to-refresh (ActivationContent kind 0): IntegrationsViewModel's
 * one action that takes no arguments.
 */
class ViewModelAction(private val viewModel: ViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> (viewModel as IntegrationsViewModel).importAiRules()
            else -> error("ViewModelAction: no action $kind")
        }
    }
}
