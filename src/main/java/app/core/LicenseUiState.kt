package app.core

/** The licence sheet's state: id is the device code shown as «Ваш ID: ...». */
data class LicenseUiState(
    @JvmField val id: String,
    @JvmField val isActivated: Boolean,
    @JvmField val canRestore: Boolean,
    @JvmField val selectedPlanId: String,
    @JvmField val errorMessage: String?,
    @JvmField val isBusy: Boolean,
)

/** A plan card on the sheet; the code names only its id. */
class Plan(@JvmField val id: String)

/** Kind 8: the plan card's click selects the plan. */
class PlanSelectAction(private val viewModel: LicenseViewModel, private val kind: Int, private val plan: Plan) : () -> Unit {
    override fun invoke() {
        viewModel.plan.value = plan.id
    }
}
