package app.core;

import java.util.List;

import app.core.B80;
import app.core.D3;
import app.core.Fo;
import app.core.Gk0;
import app.core.L3;
import app.core.LY;
import app.core.OE;
import app.core.OU;
import app.core.Oz;
import app.core.P10;
import app.core.PE;
import app.core.Px;
import app.core.Q10;
import app.core.Tw;
import app.core.U7;
import app.core.W7;
import app.core.XS;
import app.core.Xi;
import app.core.Yi;
import app.core.Zg;
import app.core.bj;
import app.core.cc;
import app.core.dM;
import app.core.eg0;
import app.core.eh;
import app.core.fh;
import app.core.gj;
import app.core.hO;
import app.core.j6;
import app.core.jD;
import app.core.kO;
import app.core.md0;
import app.core.oj;
import app.core.pP;
import app.core.ph;
import app.core.pj;
import app.core.rh;
import app.core.ry;
import app.core.t90;
import app.core.ty;
import app.core.ua0;
import app.core.uq0;
import app.core.vy;
import app.core.wv;
import app.core.xE;
import app.core.yj0;

/**
 * Composable content whose layout depends on mode: 0 is the branding form, 1 is the review list of
 * items, and any other value is the data-source choice. The four Object fields change type with
 * the mode. Each branch casts them, so passing the wrong kinds for a mode throws
 * ClassCastException when the content runs.
 */
public final class ReportContent implements vy {
    public final int mode;
    public final Object state;
    public final Object source;
    public final Object stampSource;
    public final Object viewState;

    /**
     * Arguments are stored in order as state, source, stampSource and viewState. Mode 0 expects a
     * BrandingViewModel, two dM launchers (logo, then stamp) and a pP holding LoadState. Mode 1
     * expects two Lists, a vy callback and a pP. Other modes expect four ry actions, and the
     * second of them is passed with every choice.
     */
    public ReportContent(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.state = first;
        this.source = second;
        this.stampSource = third;
        this.viewState = fourth;
    }

    /**
     * changedObject must be a Number. Every branch returns eg0.a, whether it emits content or
     * takes the early skip.
     */
    @Override
    public final Object k(Object composerObject, Object changedObject) {
        // Any mode other than 0 and 1 falls through to the source-choice layout.
        switch (this.mode) {
            case 0: {
                gj composer = (gj) composerObject;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                    return eg0.a;
                }
                Tw focusManager = (Tw) composer.k(pj.g);
                B80 keyboardController = (B80) composer.k(pj.n);
                // Each block opened with Q(key) is closed by the next p(false). Keep that pairing
                // when adding, removing or reordering fields.
                composer.Q(1547778880);
                boolean changed = composer.h(focusManager) | composer.f(keyboardController);
                Object onDone = composer.G();
                wv empty = bj.a;
                // The handler is rebuilt only when focusManager or keyboardController changed, or
                // when nothing is stored yet (bj.a). Otherwise the stored instance is reused, so
                // keyboardActions receives the same doneHandler on every pass.
                if (changed || onDone == empty) {
                    onDone = new KeyboardActionHandler(focusManager, keyboardController, 0);
                    composer.a0(onDone);
                }
                ty doneHandler = (ty) onDone;
                composer.p(false);
                // This one xE is shared by the three single-line fields below; the footer field
                // does not receive it.
                xE keyboardActions = new xE(doneHandler, null, 62);
                U7 arrangement = W7.g(16);
                hO modifier = hO.a;
                rh measurePolicy = ph.a(arrangement, Oz.y, composer, 6);
                int compoundKey = composer.P;
                OU localMap = composer.m();
                kO materialized = yj0.u(composer, modifier);
                Yi.b.getClass();
                oj nodeFactory = Xi.b;
                // The container started here is closed by the composer.p(true) at the end of this
                // branch. Everything emitted in between belongs to it.
                composer.U();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.d0();
                }
                Gk0.R(measurePolicy, composer, Xi.f);
                Gk0.R(localMap, composer, Xi.e);
                D3 keySetter = Xi.g;
                if (composer.O || !jD.j(composer.G(), compoundKey)) {
                    j6.p(compoundKey, composer, compoundKey, keySetter);
                }
                Gk0.R(materialized, composer, Xi.d);
                long titleSize = L3.r(16);
                Px titleWeight = Px.q;
                t90 colorScheme = fh.a;
                md0.b("Реквизиты организации", null, ((eh) composer.k(colorScheme)).a, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                // viewState must hold a LoadState; it is read again for every field below.
                pP viewState = (pP) this.viewState;
                String companyName = ((LoadState) viewState.getValue()).branding.getCompanyName();
                PE companyNameOptions = new PE(0, 7, 119);
                kO companyNameModifier = OE.b(androidx.compose.foundation.layout.c.c(modifier, 1.0F));
                composer.Q(713707290);
                BrandingViewModel viewModel = (BrandingViewModel) this.state;
                changed = composer.h(viewModel);
                Object onCompanyNameChange = composer.G();
                if (changed || onCompanyNameChange == empty) {
                    // Each text field gets its own BrandingFieldChange index: 2 here, then 3 for
                    // INN, 4 for address or phone, and 5 for the footer note.
                    onCompanyNameChange = new BrandingFieldChange(viewModel, 2);
                    composer.a0(onCompanyNameChange);
                }
                ty companyNameHandler = (ty) onCompanyNameChange;
                composer.p(false);
                XS.a(companyName, companyNameHandler, companyNameModifier, false, false, null, BrandingTextFieldParts.companyNameLabel, BrandingTextFieldParts.companyNamePlaceholder, BrandingTextFieldParts.companyNameIcon, null, null, null, null, false, null, companyNameOptions, keyboardActions, true, 0, 0, null, null, null, composer, 114819072, 12779520, 0, 8158776);
                String inn = ((LoadState) viewState.getValue()).branding.getInn();
                PE innOptions = new PE(0, 7, 119);
                kO innModifier = OE.b(androidx.compose.foundation.layout.c.c(modifier, 1.0F));
                composer.Q(713750770);
                changed = composer.h(viewModel);
                Object onInnChange = composer.G();
                if (changed || onInnChange == empty) {
                    onInnChange = new BrandingFieldChange(viewModel, 3);
                    composer.a0(onInnChange);
                }
                ty innHandler = (ty) onInnChange;
                composer.p(false);
                XS.a(inn, innHandler, innModifier, false, false, null, BrandingTextFieldParts.innLabel, BrandingTextFieldParts.innPlaceholder, BrandingTextFieldParts.innIcon, null, null, null, null, false, null, innOptions, keyboardActions, true, 0, 0, null, null, null, composer, 114819072, 12779520, 0, 8158776);
                String addressOrPhone = ((LoadState) viewState.getValue()).branding.getAddressOrPhone();
                PE addressOptions = new PE(0, 7, 119);
                kO addressModifier = OE.b(androidx.compose.foundation.layout.c.c(modifier, 1.0F));
                composer.Q(713793117);
                changed = composer.h(viewModel);
                Object onAddressChange = composer.G();
                if (changed || onAddressChange == empty) {
                    onAddressChange = new BrandingFieldChange(viewModel, 4);
                    composer.a0(onAddressChange);
                }
                ty addressHandler = (ty) onAddressChange;
                composer.p(false);
                XS.a(addressOrPhone, addressHandler, addressModifier, false, false, null, BrandingTextFieldParts.addressLabel, BrandingTextFieldParts.addressPlaceholder, BrandingTextFieldParts.addressIcon, null, null, null, null, false, null, addressOptions, keyboardActions, true, 0, 0, null, null, null, composer, 114819072, 12779520, 0, 8158776);
                String footerNote = ((LoadState) viewState.getValue()).branding.getFooterNote();
                kO footerModifier = OE.b(androidx.compose.foundation.layout.c.c(modifier, 1.0F));
                composer.Q(713837177);
                changed = composer.h(viewModel);
                Object onFooterChange = composer.G();
                if (changed || onFooterChange == empty) {
                    onFooterChange = new BrandingFieldChange(viewModel, 5);
                    composer.a0(onFooterChange);
                }
                ty footerHandler = (ty) onFooterChange;
                composer.p(false);
                // Unlike the three fields above, the footer passes no icon, options or
                // keyboardActions. It also passes false where they pass true, and 3 where they
                // pass 0.
                XS.a(footerNote, footerHandler, footerModifier, false, false, null, BrandingTextFieldParts.footerLabel, BrandingTextFieldParts.footerPlaceholder, null, null, null, null, null, false, null, null, null, false, 3, 0, null, null, null, composer, 14155776, 100663296, 0, 8126264);
                Fo.c(composer, androidx.compose.foundation.layout.c.d(modifier, 8));
                long brandingTitleSize = L3.r(16);
                md0.b("Графическое брендирование", null, ((eh) composer.k(colorScheme)).a, brandingTitleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                String logoUri = ((LoadState) viewState.getValue()).branding.getLogoUri();
                composer.Q(713872849);
                dM logoLauncher = (dM) this.source;
                changed = composer.h(logoLauncher);
                Object onPickLogo = composer.G();
                if (changed || onPickLogo == empty) {
                    // LauncherAction 0 wraps the logo launcher and 1 wraps the stamp launcher.
                    // Each is rebuilt only when its own launcher changes.
                    onPickLogo = new LauncherAction(logoLauncher, 0);
                    composer.a0(onPickLogo);
                }
                ry pickLogo = (ry) onPickLogo;
                composer.p(false);
                composer.Q(713880946);
                changed = composer.h(viewModel);
                Object onClearLogo = composer.G();
                if (changed || onClearLogo == empty) {
                    // BrandingAction indices here are 2 for the logo row's second action, 3 for
                    // the stamp row's, and 4 for the button click.
                    onClearLogo = new BrandingAction(viewModel, 2);
                    composer.a0(onClearLogo);
                }
                ry clearLogo = (ry) onClearLogo;
                composer.p(false);
                ImagePickerRow.render("Логотип компании", "Отображается в левом верхнем углу отчета", logoUri, pickLogo, clearLogo, composer, 54);
                String stampUri = ((LoadState) viewState.getValue()).branding.getStampUri();
                composer.Q(713893490);
                dM stampLauncher = (dM) this.stampSource;
                changed = composer.h(stampLauncher);
                Object onPickStamp = composer.G();
                if (changed || onPickStamp == empty) {
                    onPickStamp = new LauncherAction(stampLauncher, 1);
                    composer.a0(onPickStamp);
                }
                ry pickStamp = (ry) onPickStamp;
                composer.p(false);
                composer.Q(713901619);
                changed = composer.h(viewModel);
                Object onClearStamp = composer.G();
                if (changed || onClearStamp == empty) {
                    onClearStamp = new BrandingAction(viewModel, 3);
                    composer.a0(onClearStamp);
                }
                ry clearStamp = (ry) onClearStamp;
                composer.p(false);
                ImagePickerRow.render("Печать и подпись", "Изображение печати/подписи (с прозрачным фоном)", stampUri, pickStamp, clearStamp, composer, 54);
                // spacing (12) sizes both the spacer above the button and the button's Q10 shape,
                // so changing it changes both.
                float spacing = 12;
                Fo.c(composer, androidx.compose.foundation.layout.c.d(modifier, spacing));
                // The button is disabled while LoadState.inProgress is true.
                boolean enabled = !((LoadState) viewState.getValue()).inProgress;
                P10 buttonShape = Q10.a(spacing);
                kO buttonModifier = androidx.compose.foundation.layout.c.d(androidx.compose.foundation.layout.c.c(modifier, 1.0F), 50);
                composer.Q(713908051);
                changed = composer.h(viewModel);
                Object onClick = composer.G();
                if (changed || onClick == empty) {
                    onClick = new BrandingAction(viewModel, 4);
                    composer.a0(onClick);
                }
                ry clickAction = (ry) onClick;
                composer.p(false);
                // The button label comes from StateContent mode 1, built over the same viewState.
                uq0.a(clickAction, buttonModifier, enabled, buttonShape, null, null, null, null, null, LY.K(-1051917837, new StateContent(1, viewState), composer), composer, 805306416, 496);
                // Pairs with composer.U() above and closes this branch's container.
                composer.p(true);
                return eg0.a;
            }
            case 1: {
                gj composer = (gj) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                    return eg0.a;
                }
                hO modifier = hO.a;
                kO fullWidth = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                // Unlike the other branches, this container is materialized with the full-width
                // modifier.
                rh measurePolicy = ph.a(W7.c, Oz.y, composer, 0);
                int compoundKey = composer.P;
                OU localMap = composer.m();
                kO materialized = yj0.u(composer, fullWidth);
                Yi.b.getClass();
                oj nodeFactory = Xi.b;
                composer.U();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.d0();
                }
                Gk0.R(measurePolicy, composer, Xi.f);
                Gk0.R(localMap, composer, Xi.e);
                D3 keySetter = Xi.g;
                if (composer.O || !jD.j(composer.G(), compoundKey)) {
                    j6.p(compoundKey, composer, compoundKey, keySetter);
                }
                Gk0.R(materialized, composer, Xi.d);
                long hintSize = L3.r(12);
                t90 colorScheme = fh.a;
                md0.b("Эти позиции получили категорию по похожему слову. Вы можете изменить категорию только для конкретного названия — точное правило сохранится отдельно.", null, ((eh) composer.k(colorScheme)).s, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                Fo.c(composer, androidx.compose.foundation.layout.c.d(modifier, 10));
                List list = (List) this.state;
                // An empty list shows a single message instead of the list. Each path is bracketed
                // by its own Q key and p(false).
                if (list.isEmpty()) {
                    composer.Q(1848286373);
                    long emptySize = L3.r(13);
                    md0.b("Нет дополнительных товаров для проверки.", null, ((eh) composer.k(colorScheme)).s, emptySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    composer.p(false);
                } else {
                    composer.Q(1848742290);
                    kO listModifier = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.c.c(modifier, 1.0F), 0.0F, 360, 1);
                    U7 arrangement = W7.g(8);
                    // This group is nested inside the one just opened. The first p(false) after it
                    // closes this group, and the next one closes the outer group.
                    composer.Q(59645200);
                    boolean listChanged = composer.h(list);
                    List sourceList = (List) this.source;
                    // The list content is rebuilt only when list, sourceList or callback changes,
                    // or when nothing is stored yet. Otherwise the stored StateSyncLambda keeps
                    // the values it captured.
                    boolean changed = listChanged | composer.h(sourceList);
                    vy callback = (vy) this.stampSource;
                    boolean anyChanged = changed | composer.f(callback);
                    Object content = composer.G();
                    if (anyChanged || content == bj.a) {
                        content = new StateSyncLambda(list, (pP) this.viewState, sourceList, callback);
                        composer.a0(content);
                    }
                    ty listContent = (ty) content;
                    composer.p(false);
                    uq0.e(listModifier, null, null, false, arrangement, null, null, false, listContent, composer, 24582, 238);
                    composer.p(false);
                }
                composer.p(true);
                return eg0.a;
            }
            default: {
                gj composer = (gj) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                    return eg0.a;
                }
                U7 arrangement = W7.g(10);
                hO modifier = hO.a;
                rh measurePolicy = ph.a(arrangement, Oz.y, composer, 6);
                int compoundKey = composer.P;
                OU localMap = composer.m();
                kO materialized = yj0.u(composer, modifier);
                Yi.b.getClass();
                oj nodeFactory = Xi.b;
                composer.U();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.d0();
                }
                Gk0.R(measurePolicy, composer, Xi.f);
                Gk0.R(localMap, composer, Xi.e);
                D3 keySetter = Xi.g;
                if (composer.O || !jD.j(composer.G(), compoundKey)) {
                    j6.p(compoundKey, composer, compoundKey, keySetter);
                }
                Gk0.R(materialized, composer, Xi.d);
                long promptSize = L3.r(13);
                t90 colorScheme = fh.a;
                md0.b("Выберите источник данных для загрузки:", null, ((eh) composer.k(colorScheme)).s, promptSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                Fo.c(composer, androidx.compose.foundation.layout.c.d(modifier, 4));
                // cornerRadius and borderWidth are shared by all three cards.
                float cornerRadius = 12;
                P10 firstShape = Q10.a(cornerRadius);
                long firstColor = ((eh) composer.k(colorScheme)).r;
                float borderWidth = 1;
                cc firstBorder = Gk0.a(borderWidth, ((eh) composer.k(colorScheme)).B);
                kO firstModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                composer.Q(-120722089);
                ry firstAction = (ry) this.state;
                boolean firstChanged = composer.f(firstAction);
                ry dismissAction = (ry) this.source;
                // dismissAction (source) is part of every card's click, so any change to it
                // rebuilds all three handlers.
                boolean changed = firstChanged | composer.f(dismissAction);
                Object onFirst = composer.G();
                wv empty = bj.a;
                if (changed || onFirst == empty) {
                    // SourceChoiceAction indices 0, 1 and 2 follow the card order and pair each
                    // card's own action with dismissAction.
                    onFirst = new SourceChoiceAction(firstAction, dismissAction, 0);
                    composer.a0(onFirst);
                }
                ry firstClick = (ry) onFirst;
                composer.p(false);
                ua0.b(firstClick, firstModifier, false, firstShape, firstColor, 0L, 0.0F, firstBorder, null, SourceCardContents.firstCard, composer, 48, 740);
                P10 secondShape = Q10.a(cornerRadius);
                // Only the second card derives its fill and border through Zg.b (0.25 on scheme y,
                // 0.5 on scheme w). The first and third cards share fill r and border B.
                long secondColor = Zg.b(0.25F, ((eh) composer.k(colorScheme)).y);
                cc secondBorder = Gk0.a(borderWidth, Zg.b(0.5F, ((eh) composer.k(colorScheme)).w));
                kO secondModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                composer.Q(-120682606);
                ry secondAction = (ry) this.stampSource;
                boolean secondChanged = composer.f(secondAction) | composer.f(dismissAction);
                Object onSecond = composer.G();
                if (secondChanged || onSecond == empty) {
                    onSecond = new SourceChoiceAction(secondAction, dismissAction, 1);
                    composer.a0(onSecond);
                }
                ry secondClick = (ry) onSecond;
                composer.p(false);
                ua0.b(secondClick, secondModifier, false, secondShape, secondColor, 0L, 0.0F, secondBorder, null, SourceCardContents.secondCard, composer, 48, 740);
                P10 thirdShape = Q10.a(cornerRadius);
                long thirdColor = ((eh) composer.k(colorScheme)).r;
                cc thirdBorder = Gk0.a(borderWidth, ((eh) composer.k(colorScheme)).B);
                kO thirdModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                composer.Q(-120643369);
                ry thirdAction = (ry) this.viewState;
                boolean thirdChanged = composer.f(thirdAction) | composer.f(dismissAction);
                Object onThird = composer.G();
                if (thirdChanged || onThird == empty) {
                    onThird = new SourceChoiceAction(thirdAction, dismissAction, 2);
                    composer.a0(onThird);
                }
                ry thirdClick = (ry) onThird;
                composer.p(false);
                ua0.b(thirdClick, thirdModifier, false, thirdShape, thirdColor, 0L, 0.0F, thirdBorder, null, SourceCardContents.thirdCard, composer, 48, 740);
                composer.p(true);
                return eg0.a;
            }
        }
    }
}
