// Relations role of RiskCardContent (variant 2, J13 category pairs), lines unchanged, with the
// imports its obfuscated calls name; parked until its screen is brought in.
import app.core.D3;
import app.core.FB;
import app.core.Gk0;
import app.core.L3;
import app.core.LY;
import app.core.Lb;
import app.core.OU;
import app.core.Oz;
import app.core.P10;
import app.core.Px;
import app.core.Q10;
import app.core.T10;
import app.core.U10;
import app.core.V10;
import app.core.W7;
import app.core.Xi;
import app.core.Zg;
import app.core.b90;
import app.core.cc;
import app.core.eg0;
import app.core.eh;
import app.core.fh;
import app.core.gj;
import app.core.hO;
import app.core.iD;
import app.core.j6;
import app.core.jD;
import app.core.kO;
import app.core.md0;
import app.core.oj;
import app.core.pP;
import app.core.ph;
import app.core.rh;
import app.core.t90;
import app.core.ua0;
import app.core.vy;
import app.core.wA;
import app.core.yj0;
// RiskCardContent:
    public RiskCardContent(CategoryLiftAssociation association, BusinessType businessType, boolean darkTheme) {
        this.variant = 2;
        this.primary = association;
        this.secondary = businessType;
        this.darkTheme = darkTheme;
    }
// RiskCardContent.k:
            default: {
                gj composer = (gj) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    kO paddedModifier = androidx.compose.foundation.layout.a.h(hO.a, 12);
                    float spacing = 6;
                    rh columnPolicy = ph.a(W7.g(spacing), Oz.y, composer, 6);
                    int compositeKeyHash = composer.P;
                    OU localMap = composer.m();
                    kO columnModifier = yj0.u(composer, paddedModifier);
                    oj nodeFactory = Xi.b;
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    D3 setMeasurePolicy = Xi.f;
                    Gk0.R(columnPolicy, composer, setMeasurePolicy);
                    D3 setLocalMap = Xi.e;
                    Gk0.R(localMap, composer, setLocalMap);
                    D3 setCompositeKeyHash = Xi.g;
                    if (composer.O || !jD.j(composer.G(), Integer.valueOf(compositeKeyHash))) {
                        j6.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    D3 setModifier = Xi.d;
                    Gk0.R(columnModifier, composer, setModifier);
                    kO fullWidth = androidx.compose.foundation.layout.c.c(hO.a, 1.0F);
                    Lb verticalAlignment = Oz.w;
                    U10 rowPolicy = T10.a(W7.f, verticalAlignment, composer, 54);
                    int rowKeyHash = composer.P;
                    OU rowLocalMap = composer.m();
                    kO rowModifier = yj0.u(composer, fullWidth);
                    composer.U();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.d0();
                    }
                    Gk0.R(rowPolicy, composer, setMeasurePolicy);
                    Gk0.R(rowLocalMap, composer, setLocalMap);
                    if (composer.O || !jD.j(composer.G(), Integer.valueOf(rowKeyHash))) {
                        j6.p(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
                    }
                    Gk0.R(rowModifier, composer, setModifier);
                    V10 rowScope = V10.a;
                    CategoryLiftAssociation association = (CategoryLiftAssociation) this.primary;
                    // Title takes the form "A + B", in the association's own A-then-B order.
                    String title = association.getCategoryAName() + " + " + association.getCategoryBName();
                    long titleSize = L3.r(14);
                    t90 colorSchemeLocal = fh.a;
                    long titleColor = ((eh) composer.k(colorSchemeLocal)).q;
                    md0.b(title, rowScope.a(hO.a, true), titleColor, titleSize, null, Px.q, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
                    long badgeColor = Zg.b(0.15F, ((eh) composer.k(colorSchemeLocal)).a);
                    ua0.a(null, Q10.a(8), badgeColor, 0L, 0.0F, 0.0F, null, LY.K(945753502, new ObjectContent(4, association), composer), composer, 12582912, 121);
                    composer.p(true);
                    // With a positive co-occurrence count: "Встречается в 12 чеков (3.4%)" for
                    // count 12 and support 0.034. Otherwise only "3.4% чеков" is shown. Confidence
                    // 0.25 renders as "25.0%". Locale.getDefault() sets the decimal separator, so
                    // some locales show "3,4%".
                    String stats = "Встречается в "
                            + (association.getCoOccurrenceCount() > 0
                            ? association.getCoOccurrenceCount() + " чеков ("
                            + String.format(Locale.getDefault(), "%.1f%%",
                            Arrays.copyOf(new Object[]{Double.valueOf(association.getSupportAB() * 100)}, 1)) + ")"
                            : String.format(Locale.getDefault(), "%.1f%%",
                            Arrays.copyOf(new Object[]{Double.valueOf(association.getSupportAB() * 100)}, 1))
                            .concat(" чеков"))
                            + " | Докупают в "
                            + String.format(Locale.getDefault(), "%.1f%%",
                            Arrays.copyOf(new Object[]{Double.valueOf(association.getConfidenceAtoB() * 100)}, 1))
                            + " случаев";
                    md0.b(stats, null, ((eh) composer.k(colorSchemeLocal)).s, L3.r(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    BusinessType businessType = (BusinessType) this.secondary;
                    // A forbidden pair shows the warning card instead of a recommendation. The two
                    // branches pass different constants to composer.Q.
                    boolean sanPinForbidden = association.isSanPinForbidden(businessType);
                    if (sanPinForbidden) {
                        composer.Q(-1313115339);
                        long warningBackground = FB.d(this.darkTheme ? 4282263331L : 4294964192L);
                        // The warning card's corner value reuses the spacing of 6.
                        P10 shape = Q10.a(spacing);
                        ua0.a(androidx.compose.foundation.layout.c.c(hO.a, 1.0F), shape, warningBackground, 0L, 0.0F, 0.0F, null, LY.K(728280903, new FlagContent(1, this.darkTheme), composer), composer, 12582918, 120);
                        composer.p(false);
                    } else {
                        composer.Q(-1311949243);
                        // GROCERY gets the shared-display-zone advice. Every other business type
                        // gets the checkout-area advice.
                        String recommendation = businessType == BusinessType.GROCERY
                                ? "💡 Рекомендация: расположить товары в одной витринной зоне"
                                : "💡 Рекомендация: разместить рядом как сопутствующий товар / аксессуар на кассе или в прикассовой зоне";
                        long recommendationSize = L3.r(11);
                        md0.b(recommendation, null, FB.d(this.darkTheme ? 4286695300L : 4281236786L), recommendationSize, null, Px.o_3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                        composer.p(false);
                    }
                    composer.p(true);
                }
                return eg0.a;
            }
