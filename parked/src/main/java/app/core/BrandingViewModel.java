package app.core;

import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl;
import com.example.rfmanalytics.domain.model.CompanyBrandingProfile;

import app.core.Iw;
import app.core.PY;
import app.core.Rh0;
import app.core.Th0;
import app.core.e90;
import app.core.f90;
import app.core.fp0;
import app.core.jD;
import app.core.t60;

public final class BrandingViewModel extends Rh0 {
    public final BrandingPort brandingRepository;
    public final e90 brandingState;
    public final PY brandingProfile;
    public final e90 isBusy;
    public final e90 isVisible;
    public final e90 selectedCompany;
    public final SubscriptionManager subscriptionManager;

    /**
     * brandingRepository must be a BrandingManager and subscriptionManager a
     * SubscriptionManagerImpl, or the casts below throw ClassCastException.
     */
    public BrandingViewModel(BrandingPort brandingRepository, SubscriptionManager subscriptionManager) {
        jD.p(brandingRepository, "brandingRepository");
        jD.p(subscriptionManager, "subscriptionManager");
        this.brandingRepository = brandingRepository;
        this.subscriptionManager = subscriptionManager;
        this.brandingState = f90.a(null);
        this.isBusy = f90.a(Boolean.FALSE);
        this.isVisible = f90.a(Boolean.FALSE);
        this.selectedCompany = f90.a(null);
        Iw combinedInternal = fp0.y(this.brandingState, this.isBusy, this.isVisible, this.selectedCompany, new CombineTransform(5, null, 0));
        BrandingManager brandingManager = (BrandingManager) brandingRepository;
        // Combines the branding source, proActive and the four local states through ProfileMapper.
        // It starts from a LoadState holding a default profile, three false flags and null.
        this.brandingProfile = fp0.h0(fp0.z(brandingManager.brandingSource, ((SubscriptionManagerImpl) subscriptionManager).proActive, combinedInternal, new ProfileMapper(this, null, 0)), Th0.a(this), t60.a(5000L, 2), new LoadState(new CompanyBrandingProfile(null, null, null, null, null, null, 63, null), false, false, false, null));
    }

    public final CompanyBrandingProfile currentProfile() {
        // A profile set in brandingState takes priority. Otherwise the latest LoadState profile is
        // used, which stays the default one until the first emission.
        CompanyBrandingProfile companyBrandingProfile = (CompanyBrandingProfile) this.brandingState.getValue();
        if (companyBrandingProfile != null) {
            return companyBrandingProfile;
        }
        return ((LoadState) ((e90) this.brandingProfile.l).getValue()).profile;
    }
}
