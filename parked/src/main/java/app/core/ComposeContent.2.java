// ComposeContent's roles that no job reaches yet (constructor 2, cases 0, 3 and default), lines
// unchanged; case 1 (the Free partial-import card) and case 2 (the cycles legend) are in src/main/java/app/core/ComposeContent.java.
package app.core;

import android.content.SharedPreferences;

import com.example.rfmanalytics.data.entities.BusinessType;
import com.example.rfmanalytics.domain.analytics.RegularityClass;

import java.util.Arrays;
import java.util.Locale;

import app.core.D3;
import app.core.Fo;
import app.core.G4;
import app.core.Gk0;
import app.core.Hg;
import app.core.L3;
import app.core.LY;
import app.core.Nh;
import app.core.OU;
import app.core.Oz;
import app.core.P10;
import app.core.Px;
import app.core.Q10;
import app.core.ST;
import app.core.T10;
import app.core.U10;
import app.core.UF;
import app.core.W7;
import app.core.Xi;
import app.core.Yi;
import app.core.Zg;
import app.core.bj;
import app.core.cc;
import app.core.eg0;
import app.core.eh;
import app.core.em0;
import app.core.fh;
import app.core.gj;
import app.core.hO;
import app.core.j6;
import app.core.jD;
import app.core.kO;
import app.core.md0;
import app.core.mg;
import app.core.o70;
import app.core.oi;
import app.core.oj;
import app.core.pP;
import app.core.ph;
import app.core.rh;
import app.core.ry;
import app.core.sh;
import app.core.t90;
import app.core.ty;
import app.core.ua0;
import app.core.v30;
import app.core.vy;
import app.core.wy;
import app.core.yj0;

    /**
     * Same as the first constructor. Only the parameter order and the pP type of tertiary differ.
     */
    public ComposeContent(Object primary, pP tertiary, Object secondary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
    }


            case 0:
                sh menuScope = (sh) receiver;
                gj composer = (gj) composerArg;
                int flags = ((Number) changedArg).intValue();
                jD.p(menuScope, "$this$DropdownMenu");
                // Render unless the composer reports that this group can be skipped
                if ((flags & 17) != 16 || !composer.x()) {
                    for (BusinessType businessType : BusinessType.getEntries()) {
                        oi itemText = LY.K(888950184, new ScreenComposables(businessType, 3, (MainUiState) this.secondary), composer);
                        composer.Q(-1465965497);
                        ty onSelect = (ty) this.primary;
                        // A new DeferredActionTask is built only when onSelect or this
                        // businessType changed or the stored value is bj.a. Otherwise the stored
                        // handler is reused across recompositions.
                        boolean changed = composer.f(onSelect) | composer.f(businessType);
                        Object remembered = composer.G();
                        if (changed || remembered == bj.a) {
                            remembered = new DeferredActionTask(onSelect, businessType, (pP) this.tertiary, 4);
                            composer.a0(remembered);
                        }
                        composer.p(false);
                        G4.b(itemText, (ry) remembered, null, null, null, false, null, null, null, composer, 6);
                    }
                } else {
                    composer.L();
                }
                return eg0.a;
            case 3:
                sh cardScope = (sh) receiver;
                gj composer4 = (gj) composerArg;
                int flags4 = ((Number) changedArg).intValue();
                jD.p(cardScope, "$this$Card");
                if ((flags4 & 17) != 16 || !composer4.x()) {
                    hO baseModifier = hO.a;
                    kO padded = androidx.compose.foundation.layout.a.h(baseModifier, 16);
                    // The column here and the row below are opened the same way. Each must be
                    // matched by a p(true): the first p(true) closes the row, the last one closes
                    // the column.
                    rh columnPolicy = ph.a(W7.g(10), Oz.y, composer4, 6);
                    int columnKey = composer4.P;
                    OU columnLocals = composer4.m();
                    kO columnModifier = yj0.u(composer4, padded);
                    Yi.b.getClass();
                    oj nodeFactory = Xi.b;
                    composer4.U();
                    if (composer4.O) {
                        composer4.l(nodeFactory);
                    } else {
                        composer4.d0();
                    }
                    Gk0.R(columnPolicy, composer4, Xi.f);
                    Gk0.R(columnLocals, composer4, Xi.e);
                    D3 setKey = Xi.g;
                    // The key is written only when O is set or the stored value differs from
                    // columnKey, so an unchanged key is not rewritten.
                    if (composer4.O || !jD.j(composer4.G(), Integer.valueOf(columnKey))) {
                        j6.p(columnKey, composer4, columnKey, setKey);
                    }
                    Gk0.R(columnModifier, composer4, Xi.d);
                    md0.b("Быстрый фильтр по зоне точности:", null, ((eh) composer4.k(fh.a)).q, L3.r(14), null, Px.p, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 199686, 0, 131026);
                    kO rowModifier = em0.x(androidx.compose.foundation.layout.c.c(baseModifier, 1.0f), (v30) this.primary);
                    U10 rowPolicy = T10.a(W7.g(6), Oz.v, composer4, 6);
                    int rowKey = composer4.P;
                    OU rowLocals = composer4.m();
                    kO rowMaterialized = yj0.u(composer4, rowModifier);
                    composer4.U();
                    if (composer4.O) {
                        composer4.l(nodeFactory);
                    } else {
                        composer4.d0();
                    }
                    Gk0.R(rowPolicy, composer4, Xi.f);
                    Gk0.R(rowLocals, composer4, Xi.e);
                    if (composer4.O || !jD.j(composer4.G(), Integer.valueOf(rowKey))) {
                        j6.p(rowKey, composer4, rowKey, setKey);
                    }
                    Gk0.R(rowMaterialized, composer4, Xi.d);
                    pP range = (pP) this.tertiary;
                    // Preset chips are marked selected by exact float equality. A range set by the
                    // slider, such as 0 to 84.9, selects none of them.
                    boolean selected = ((Hg) range.getValue()).a == 0.0f && ((Hg) range.getValue()).b == 85.0f;
                    composer4.Q(-96699045);
                    // Each preset handler is rebuilt when either range or the callback changes, so
                    // it never keeps an outdated callback.
                    boolean stale = composer4.f(range) | composer4.f(this.secondary);
                    Object onPresetClick = composer4.G();
                    if (stale || onPresetClick == bj.a) {
                        onPresetClick = new RangeAction((vy) this.secondary, range, 0);
                        composer4.a0(onPresetClick);
                    }
                    composer4.p(false);
                    mg.a(selected, (ry) onPresetClick, AccuracyChipLabels.range0To85, null, false, null, null, null, null, null, null, null, composer4, 384, 0, 4088);
                    boolean selected2 = ((Hg) range.getValue()).a == 0.0f && ((Hg) range.getValue()).b == 50.0f;
                    composer4.Q(-96684549);
                    boolean stale2 = composer4.f(range) | composer4.f(this.secondary);
                    Object onPresetClick2 = composer4.G();
                    if (stale2 || onPresetClick2 == bj.a) {
                        onPresetClick2 = new RangeAction((vy) this.secondary, range, 1);
                        composer4.a0(onPresetClick2);
                    }
                    composer4.p(false);
                    mg.a(selected2, (ry) onPresetClick2, AccuracyChipLabels.range0To50, null, false, null, null, null, null, null, null, null, composer4, 384, 0, 4088);
                    boolean selected3 = ((Hg) range.getValue()).a == 50.0f && ((Hg) range.getValue()).b == 85.0f;
                    composer4.Q(-96669731);
                    boolean stale3 = composer4.f(range) | composer4.f(this.secondary);
                    Object onPresetClick3 = composer4.G();
                    if (stale3 || onPresetClick3 == bj.a) {
                        onPresetClick3 = new RangeAction((vy) this.secondary, range, 2);
                        composer4.a0(onPresetClick3);
                    }
                    composer4.p(false);
                    mg.a(selected3, (ry) onPresetClick3, AccuracyChipLabels.range50To85, null, false, null, null, null, null, null, null, null, composer4, 384, 0, 4088);
                    // Closes the row. The spacer, range text and slider that follow belong to the
                    // column.
                    composer4.p(true);
                    Fo.c(composer4, androidx.compose.foundation.layout.c.d(baseModifier, 4));
                    // Both ends are rounded to whole percent in the default locale. For example, a
                    // = 12.4 and b = 85.0 give "Диапазон точности: 12% — 85%".
                    String rangeText = "Диапазон точности: " + String.format(Locale.getDefault(), "%.0f%%", Arrays.copyOf(new Object[]{Float.valueOf(((Hg) range.getValue()).a)}, 1)) + " — " + String.format(Locale.getDefault(), "%.0f%%", Arrays.copyOf(new Object[]{Float.valueOf(((Hg) range.getValue()).b)}, 1));
                    md0.b(rangeText, null, ((eh) composer4.k(fh.a)).a, L3.r(13), null, Px.q, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 199680, 0, 131026);
                    Hg sliderValue = (Hg) range.getValue();
                    Hg sliderRange = new Hg(0.0f, 99.0f);
                    composer4.Q(532514010);
                    boolean staleChange = composer4.f(range);
                    Object onValueChange = composer4.G();
                    if (staleChange || onValueChange == bj.a) {
                        // During a drag only range is written, through StateValueHandler.
                        // rangeCallback is reached through RangeAction case 3, which reports the
                        // state's current ends.
                        onValueChange = new StateValueHandler(12, range);
                        composer4.a0(onValueChange);
                    }
                    composer4.p(false);
                    composer4.Q(532516354);
                    boolean staleFinished = composer4.f(this.secondary) | composer4.f(range);
                    Object onValueChangeFinished = composer4.G();
                    if (staleFinished || onValueChangeFinished == bj.a) {
                        onValueChangeFinished = new RangeAction((vy) this.secondary, range, 3);
                        composer4.a0(onValueChangeFinished);
                    }
                    composer4.p(false);
                    o70.a(sliderValue, (ty) onValueChange, null, false, sliderRange, 98, (ry) onValueChangeFinished, null, composer4, 196608);
                    // Closes the column opened at the start of this case.
                    composer4.p(true);
                } else {
                    composer4.L();
                }
                return eg0.a;
            default:
                UF itemScope3 = (UF) receiver;
                gj composer5 = (gj) composerArg;
                int flags5 = ((Number) changedArg).intValue();
                jD.p(itemScope3, "$this$item");
                if ((flags5 & 17) != 16 || !composer5.x()) {
                    // Same node-opening sequence as case 3, here for a single row with spacing 8,
                    // closed by the final p(true).
                    kO chipRowModifier = em0.x(androidx.compose.foundation.layout.c.c(hO.a, 1.0f), em0.F(composer5));
                    U10 chipRowPolicy = T10.a(W7.g(8), Oz.w, composer5, 54);
                    int chipRowKey = composer5.P;
                    OU chipRowLocals = composer5.m();
                    kO chipRowMaterialized = yj0.u(composer5, chipRowModifier);
                    Yi.b.getClass();
                    oj chipRowFactory = Xi.b;
                    composer5.U();
                    if (composer5.O) {
                        composer5.l(chipRowFactory);
                    } else {
                        composer5.d0();
                    }
                    Gk0.R(chipRowPolicy, composer5, Xi.f);
                    Gk0.R(chipRowLocals, composer5, Xi.e);
                    D3 setChipRowKey = Xi.g;
                    if (composer5.O || !jD.j(composer5.G(), Integer.valueOf(chipRowKey))) {
                        j6.p(chipRowKey, composer5, chipRowKey, setChipRowKey);
                    }
                    Gk0.R(chipRowMaterialized, composer5, Xi.d);
                    composer5.Q(910891102);
                    Object onFilterClick = composer5.G();
                    // Built once and never rebuilt, because no input is checked. A tertiary passed
                    // in later is not picked up.
                    if (onFilterClick == bj.a) {
                        onFilterClick = new StateAction(23, (pP) this.tertiary);
                        composer5.a0(onFilterClick);
                    }
                    composer5.p(false);
                    mg.a(false, (ry) onFilterClick, PlanChipLabels.filterLabel, null, false, null, null, null, null, null, null, null, composer5, 438, 0, 4088);
                    // Paired with the p(false) after the if, which runs whether or not the second
                    // chip is shown.
                    composer5.Q(910903009);
                    pP planState = (pP) this.secondary;
                    // The second chip is only shown when the summary has entries
                    if (((PurchasePlanUiState) planState.getValue()).summary.count > 0) {
                        composer5.Q(910907788);
                        PaywallViewModel paywallViewModel = (PaywallViewModel) this.primary;
                        boolean changedViewModel = composer5.h(paywallViewModel);
                        Object onPaywallClick = composer5.G();
                        if (changedViewModel || onPaywallClick == bj.a) {
                            onPaywallClick = new PaywallAction(paywallViewModel, 2);
                            composer5.a0(onPaywallClick);
                        }
                        composer5.p(false);
                        mg.a(true, (ry) onPaywallClick, LY.K(1043455119, new StateLabelContent(2, planState), composer5), null, false, null, null, null, null, null, null, null, composer5, 390, 0, 4088);
                    }
                    composer5.p(false);
                    composer5.p(true);
                } else {
                    composer5.L();
                }
                return eg0.a;
        }
    }
}
