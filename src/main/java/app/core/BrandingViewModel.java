/*
 * Publishes one brandingProfile StateFlow built from two layers of combine: four local
 * MutableStateFlows merged by CombineTransform, then merged with the repository's branding source
 * and the subscription's proActive flow by ProfileMapper. The result is shared in the view-model
 * scope and starts as a LoadState holding an empty CompanyBrandingProfile and false flags.
 * currentProfile reads brandingState first and falls back to that shared value.
 */
package app.core;

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;
import com.example.rfmanalytics.domain.model.CompanyBrandingProfile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BrandingViewModel extends ViewModel {
    public final BrandingPort brandingRepository;
    public final MutableStateFlow brandingState;
    public final StateFlow brandingProfile;
    public final MutableStateFlow isBusy;
    public final MutableStateFlow isVisible;
    public final MutableStateFlow selectedCompany;
    public final SubscriptionManager subscriptionManager;

    /**
     * The constructor casts brandingRepository to BrandingManager and subscriptionManager to
     * SubscriptionManagerImpl, so arguments of other types fail here with ClassCastException.
     */
    public BrandingViewModel(BrandingPort brandingRepository, SubscriptionManager subscriptionManager) {
        Intrinsics.checkNotNullParameter(brandingRepository, "brandingRepository");
        Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionManager");
        this.brandingRepository = brandingRepository;
        this.subscriptionManager = subscriptionManager;
        // All four inputs start with a value, null or false, so the inner combine can emit as soon
        // as it is collected.
        this.brandingState = StateFlowKt.MutableStateFlow(null);
        this.isBusy = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isVisible = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.selectedCompany = StateFlowKt.MutableStateFlow(null);
        Flow combinedInternal = FlowKt.combine(this.brandingState, this.isBusy, this.isVisible, this.selectedCompany, new CombineTransform(5, null, 0));
        BrandingManager brandingManager = (BrandingManager) brandingRepository;
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream running for 5 seconds after the
        // last collector leaves and never resets the cached value, so a quick resubscribe sees the
        // last profile rather than the initial LoadState.
        this.brandingProfile = FlowKt.stateIn(FlowKt.combine(brandingManager.getBrandingSource(), ((SubscriptionManagerImpl) subscriptionManager).proActive, combinedInternal, new ProfileMapper(this, null, 0)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new LoadState(new CompanyBrandingProfile(), false, false, false, null));
    }

    public final CompanyBrandingProfile currentProfile() {
        // A non-null brandingState wins; otherwise the profile inside the latest LoadState is
        // returned, which is the empty initial profile until the combined flow has produced a
        // value.
        CompanyBrandingProfile companyBrandingProfile = (CompanyBrandingProfile) this.brandingState.getValue();
        if (companyBrandingProfile != null) {
            return companyBrandingProfile;
        }
        return ((LoadState) this.brandingProfile.getValue()).profile;
    }
}
