/*
 * Renders one of two selector rows inside a list item, and mode picks which one. Mode 0 shows a
 * sorting label followed by one entry per ReceiptsSortOrder value. Any other mode shows a category
 * filter label, an all-categories entry and one entry per category in state.categories. Both
 * branches build the same nested layout on the composer: an outer container spaced by W7.g(6)
 * holds the label, and an inner container spaced by W7.g(8) holds the entries. Selection is read
 * from the MainUiState passed in. Each entry's click callback wraps onSelect and is cached in the
 * composer, so it is rebuilt only when its inputs change.
 */
package app.core;

import com.example.rfmanalytics.data.entities.CategoryEntity;

import java.util.Iterator;
import java.util.List;

import app.core.D3;
import app.core.Gk0;
import app.core.L3;
import app.core.LY;
import app.core.OU;
import app.core.Oz;
import app.core.Px;
import app.core.T10;
import app.core.U10;
import app.core.U7;
import app.core.UF;
import app.core.W7;
import app.core.Xi;
import app.core.Yi;
import app.core.bj;
import app.core.eg0;
import app.core.em0;
import app.core.gj;
import app.core.hO;
import app.core.j6;
import app.core.jD;
import app.core.kO;
import app.core.md0;
import app.core.mg;
import app.core.oj;
import app.core.ph;
import app.core.rh;
import app.core.ry;
import app.core.ty;
import app.core.v30;
import app.core.wy;
import app.core.yj0;

public final class CategoryListContent implements wy {
    /**
     * Chooses the branch in j: 0 renders the sort-order row, and every other value renders the
     * category filter row.
     */
    public final int mode;
    /**
     * em0.x combines this with the full-width modifier of the inner container only; the outer
     * container uses the plain hO.a modifier.
     */
    public final v30 modifier;
    public final MainUiState state;
    /**
     * Wrapped into a per-entry callback in each branch; a change to it makes every cached callback
     * in that branch be rebuilt.
     */
    public final ty onSelect;

    public CategoryListContent(v30 modifier, MainUiState mainUiState, ty lambda, int i) {
        this.mode = i;
        this.modifier = modifier;
        this.state = mainUiState;
        this.onSelect = lambda;
    }

    @Override
    public final Object j(Object item, Object composerArg, Object changedArg) {
        UF uf = (UF) item;
        gj composer = (gj) composerArg;
        int changed = ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0:
                jD.p(uf, "$this$item");
                // Content is emitted unless (changed & 17) equals 16 and composer.x() is true, in
                // which case composer.L() runs instead; for example changed = 16 with x() true
                // skips, and changed = 17 always emits.
                if ((changed & 17) != 16 || !composer.x()) {
                    U7 spacing = W7.g(6);
                    hO modifier = hO.a;
                    rh columnPolicy = ph.a(spacing, Oz.y, composer, 6);
                    int i = composer.P;
                    OU locals = composer.m();
                    kO materialized = yj0.u(composer, modifier);
                    Yi.b.getClass();
                    oj factory = Xi.b;
                    // Opens the outer node with composer.l(factory) when composer.O is set and
                    // with composer.d0() otherwise; the Gk0.R calls that follow apply the policy,
                    // the locals and the materialized modifier captured above.
                    composer.U();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.d0();
                    }
                    Gk0.R(columnPolicy, composer, Xi.f);
                    Gk0.R(locals, composer, Xi.e);
                    D3 setBlock = Xi.g;
                    // The compound key i is written through j6.p only when composer.O is set or
                    // the stored value differs from i, so an unchanged node skips the write.
                    if (composer.O || !jD.j(composer.G(), Integer.valueOf(i))) {
                        j6.p(i, composer, i, setBlock);
                    }
                    Gk0.R(materialized, composer, Xi.d);
                    // Label 'Сортировка:' (Sorting:) at size L3.r(13), emitted through md0.b ahead
                    // of the inner container.
                    md0.b("Сортировка:", null, 0L, L3.r(13), null, Px.o_3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
                    float f = 8;
                    // The inner container fills the full width (fraction 1.0f) before
                    // this.modifier is combined in.
                    kO rowModifier = em0.x(androidx.compose.foundation.layout.c.c(modifier, 1.0f), this.modifier);
                    U10 rowPolicy = T10.a(W7.g(f), Oz.v, composer, 6);
                    int i2 = composer.P;
                    OU locals2 = composer.m();
                    kO materialized2 = yj0.u(composer, rowModifier);
                    composer.U();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.d0();
                    }
                    Gk0.R(rowPolicy, composer, Xi.f);
                    Gk0.R(locals2, composer, Xi.e);
                    if (composer.O || !jD.j(composer.G(), Integer.valueOf(i2))) {
                        j6.p(i2, composer, i2, setBlock);
                    }
                    Gk0.R(materialized2, composer, Xi.d);
                    composer.Q(-397186451);
                    // One entry per ReceiptsSortOrder constant in declaration order; only the one
                    // equal to state.receiptsSortOrder is marked selected, and none is when that
                    // field is null.
                    Iterator iterator = ReceiptsSortOrder.entries.iterator();
                    while (iterator.hasNext()) {
                        final ReceiptsSortOrder order = (ReceiptsSortOrder) iterator.next();
                        boolean z = this.state.receiptsSortOrder == order;
                        composer.Q(-857431739);
                        // The stored callback is reused unless composer.f reports a change for
                        // onSelect or this order, or the slot holds the bj.a marker; in those
                        // cases a new BoundCallback is stored with a0.
                        boolean callbackChanged = composer.f(this.onSelect) | composer.f(order);
                        Object remembered = composer.G();
                        if (callbackChanged || remembered == bj.a) {
                            final ty lambda = this.onSelect;
                            remembered = new BoundCallback(lambda, 5, order);
                            composer.a0(remembered);
                        }
                        composer.p(false);
                        // mg.a receives the selected flag, the cached callback and
                        // ComposableContent(7, order) wrapped by LY.K.
                        mg.a(z, (ry) remembered, LY.K(-1823455510, new ComposableContent(7, order), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088);
                    }
                    // Pairs with Q(-397186451); the two p(true) calls then close the inner and
                    // outer nodes in reverse order of opening.
                    composer.p(false);
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.L();
                }
                return eg0.a;
            default:
                jD.p(uf, "$this$item");
                if ((changed & 17) != 16 || !composer.x()) {
                    U7 spacing2 = W7.g(6);
                    hO modifier2 = hO.a;
                    rh columnPolicy2 = ph.a(spacing2, Oz.y, composer, 6);
                    int i3 = composer.P;
                    OU locals3 = composer.m();
                    kO materialized3 = yj0.u(composer, modifier2);
                    Yi.b.getClass();
                    oj factory2 = Xi.b;
                    composer.U();
                    if (composer.O) {
                        composer.l(factory2);
                    } else {
                        composer.d0();
                    }
                    Gk0.R(columnPolicy2, composer, Xi.f);
                    Gk0.R(locals3, composer, Xi.e);
                    D3 setBlock2 = Xi.g;
                    if (composer.O || !jD.j(composer.G(), Integer.valueOf(i3))) {
                        j6.p(i3, composer, i3, setBlock2);
                    }
                    Gk0.R(materialized3, composer, Xi.d);
                    // Label 'Фильтр по категориям:' (Filter by categories:), using L3.r(14) where
                    // the sort branch uses L3.r(13).
                    md0.b("Фильтр по категориям:", null, 0L, L3.r(14), null, Px.o_3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
                    float f2 = 8;
                    kO rowModifier2 = em0.x(androidx.compose.foundation.layout.c.c(modifier2, 1.0f), this.modifier);
                    U10 rowPolicy2 = T10.a(W7.g(f2), Oz.v, composer, 6);
                    int i4 = composer.P;
                    OU locals4 = composer.m();
                    kO materialized4 = yj0.u(composer, rowModifier2);
                    composer.U();
                    if (composer.O) {
                        composer.l(factory2);
                    } else {
                        composer.d0();
                    }
                    Gk0.R(rowPolicy2, composer, Xi.f);
                    Gk0.R(locals4, composer, Xi.e);
                    if (composer.O || !jD.j(composer.G(), Integer.valueOf(i4))) {
                        j6.p(i4, composer, i4, setBlock2);
                    }
                    Gk0.R(materialized4, composer, Xi.d);
                    MainUiState mainUiState = this.state;
                    // The all-categories entry is selected exactly when no category id is set:
                    // null selects it, while 42L selects the category whose id is 42 instead.
                    boolean z2 = mainUiState.selectedFilterCategoryId == null;
                    composer.Q(-397156478);
                    boolean callbackChanged2 = composer.f(this.onSelect);
                    Object remembered2 = composer.G();
                    // Cached like the per-category callbacks but checked against onSelect only,
                    // since CallbackLambda(0, onSelect) captures no category.
                    if (callbackChanged2 || remembered2 == bj.a) {
                        final ty lambda2 = this.onSelect;
                        remembered2 = new CallbackLambda(0, lambda2);
                        composer.a0(remembered2);
                    }
                    composer.p(false);
                    // The shared ScreenSingletons.allCategoriesLabel is passed directly, so no
                    // LY.K wrapper is built for this entry.
                    mg.a(z2, (ry) remembered2, ScreenSingletons.allCategoriesLabel, null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088);
                    composer.Q(-397151878);
                    // Iterates state.categories in list order; an empty list leaves only the
                    // all-categories entry.
                    for (final CategoryEntity categoryEntity : (List<CategoryEntity>) mainUiState.categories) {
                        long id = categoryEntity.getId();
                        Long l = mainUiState.selectedFilterCategoryId;
                        // Compares by longValue() after the null check, so a boxed id matches by
                        // value: id 7 against a selected 7L gives true.
                        boolean z3 = l != null && l.longValue() == id;
                        composer.Q(-857396957);
                        // Rebuilds the ValueCallback when composer.f reports a change for onSelect
                        // or this categoryEntity, or when the slot holds bj.a.
                        boolean callbackChanged3 = composer.f(this.onSelect) | composer.f(categoryEntity);
                        Object remembered3 = composer.G();
                        if (callbackChanged3 || remembered3 == bj.a) {
                            final ty lambda3 = this.onSelect;
                            remembered3 = new ValueCallback(lambda3, categoryEntity, 1);
                            composer.a0(remembered3);
                        }
                        composer.p(false);
                        mg.a(z3, (ry) remembered3, LY.K(1146286964, new ComposableContent(8, categoryEntity), composer), null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088);
                    }
                    // Closes the group opened by Q(-397151878); the p(true) calls that follow
                    // close the inner and then the outer node.
                    composer.p(false);
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.L();
                }
                return eg0.a;
        }
    }
}
