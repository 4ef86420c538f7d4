/*
 * Renders one of three Compose column layouts, chosen by mode, on each invoke call with a Composer
 * and a changed-flags Number. Mode 0 builds a branding form whose text fields, two image rows and
 * button read LoadState from viewState and send edits through handlers over the BrandingViewModel.
 * Mode 1 shows a hint and then either an empty-list message or a LazyColumn. Other modes show a
 * prompt and three clickable cards. Each branch opens one reusable node, sets its policy, locals,
 * key hash and modifier, emits children and closes it. Handlers are kept in remembered slots and
 * rebuilt only when their inputs change or nothing is stored yet.
 */
package app.core;

import java.util.List;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * invoke takes the Composer first and the changed flags second. The mode and the four arguments
 * are final, so one instance always draws the same layout.
 */
public final class ReportContent implements Function2 {
    /**
     * 0 selects the branding form and 1 the item list. Any other value, negative ones included,
     * selects the source cards.
     */
    public final int mode;
    /**
     * These fields are typed Object because each mode casts them to different types in invoke. An
     * argument of the wrong type for its mode fails with ClassCastException at its cast, not at
     * construction.
     */
    public final Object state;
    public final Object source;
    public final Object stampSource;
    public final Object viewState;

    /**
     * Arguments are stored in order as state, source, stampSource and viewState. Mode 0 expects a
     * BrandingViewModel, two ActivityResultLaunchers (logo, then stamp) and a State holding
     * LoadState. Mode 1 expects two Lists (the items, then the categories), a Function2 callback
     * and a MutableState. Other modes expect four Function0 actions, and the second of them is
     * passed with every choice.
     */
    public ReportContent(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.state = first;
        this.source = second;
        this.stampSource = third;
        this.viewState = fourth;
    }

    /**
     * changedObject must be a Number. Every branch returns Unit.INSTANCE, whether it emits content or
     * takes the early skip.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.mode) {
            case 0: {
                // Only the low two bits of the changed number matter for skipping. For example, 6
                // & 3 is 2, so a skip is possible, while 7 & 3 is 3 and 4 & 3 is 0, and both of
                // those always compose.
                Composer composer = (Composer) composerObject;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Both locals are read on every pass rather than remembered, so a newly provided
                // focus manager or keyboard controller reaches the changed check below.
                FocusManager focusManager = (FocusManager) composer.consume(CompositionLocalsKt.getLocalFocusManager());
                SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
                // Each block opened with startReplaceGroup(key) is closed by the next
                // endReplaceGroup(). Keep that pairing when adding, removing or reordering fields.
                composer.startReplaceGroup(1547778880);
                // The calls are joined with | rather than ||, so both run on every pass. Each one
                // consumes a composer slot, and short-circuiting would shift the slots read after
                // it.
                boolean changed = composer.changedInstance(focusManager) | composer.changed(keyboardController);
                Object onDone = composer.rememberedValue();
                // The empty sentinel fetched once here is compared against in every later
                // remembered group of this branch.
                Object empty = Composer.Companion.getEmpty();
                // The handler is rebuilt only when focusManager or keyboardController changed, or
                // when nothing is stored yet (Composer.Companion.getEmpty()). Otherwise the stored instance is reused, so
                // keyboardActions receives the same doneHandler on every pass.
                if (changed || onDone == empty) {
                    onDone = new KeyboardDoneHandler(focusManager, keyboardController, 0);
                    composer.updateRememberedValue(onDone);
                }
                Function1 doneHandler = (Function1) onDone;
                composer.endReplaceGroup();
                // One KeyboardActions, with only its first argument set, is shared by the company
                // name, INN and address fields. The footer field gets neither it nor
                // TextInputs.imeDone() options.
                KeyboardActions keyboardActions = new KeyboardActions(doneHandler, null, null, null, null, null);
                Arrangement.HorizontalOrVertical arrangement = Modifiers.spacedBy(16);
                Modifier.Companion modifier = Modifier.Companion;
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 6);
                // The key hash, the locals and the materialized modifier are captured before the
                // node is started, then written into it by the Updater calls that follow.
                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                // The container started here is closed by the composer.endNode() at the end of this
                // branch. Everything emitted in between belongs to it.
                composer.startReusableNode();
                // A first composition creates the node through nodeFactory, while later passes
                // reuse the node already at this position.
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key is written only when the node is new or the remembered value differs.
                // With 42 remembered and a compoundKey of 42 on recomposition, the update is
                // skipped.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                    Updater.updateCompositeKeyHash(compoundKey, composer, compoundKey, keySetter);
                }
                Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                // titleWeight is reused by the second heading, which sets its own 16 sp size
                // separately.
                long titleSize = TextUnitKt.getSp(16);
                FontWeight titleWeight = FontWeight.Companion.getSemiBold();
                ProvidableCompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
                // The heading reads "Organization details", and its color comes from the current
                // color scheme through ThemeColors.primary.
                TextKt.text("Реквизиты организации", null, ThemeColors.primary((ColorScheme) composer.consume(colorScheme)), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                // getValue() is called again before each field rather than cached. Each read
                // inside composition subscribes this content to the state, so a new LoadState
                // recomposes it.
                State viewState = (State) this.viewState;
                String companyName = ((LoadState) viewState.getValue()).profile.getCompanyName();
                KeyboardOptions companyNameOptions = TextInputs.imeDone();
                Modifier companyNameModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                // Each field handler sits in its own group keyed only on the view model. The
                // second BrandingFieldChange argument is 2, 3, 4 and 5 for company name, INN,
                // address and footer.
                composer.startReplaceGroup(713707290);
                // The view model is cast once here and reused by every later handler group in this
                // branch, including the clear and save actions.
                BrandingViewModel viewModel = (BrandingViewModel) this.state;
                changed = composer.changedInstance(viewModel);
                Object onCompanyNameChange = composer.rememberedValue();
                if (changed || onCompanyNameChange == empty) {
                    onCompanyNameChange = new BrandingFieldChange(viewModel, 2);
                    composer.updateRememberedValue(onCompanyNameChange);
                }
                Function1 companyNameHandler = (Function1) onCompanyNameChange;
                composer.endReplaceGroup();
                // Label, placeholder and icon come from ScreenSlots. The trailing ints are flag
                // and default masks tied to this exact argument list, so they must change with it.
                OutlinedTextFieldKt.OutlinedTextField(companyName, companyNameHandler, companyNameModifier, false, false, null, ScreenSlots.companyNameLabel, ScreenSlots.companyNamePlaceholder, ScreenSlots.companyNameIcon, null, null, null, null, false, null, companyNameOptions, keyboardActions, true, 0, 0, null, null, null, composer, 114819072, 12779520, 0, 8158776);
                String inn = ((LoadState) viewState.getValue()).profile.getInn();
                KeyboardOptions innOptions = TextInputs.imeDone();
                Modifier innModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                composer.startReplaceGroup(713750770);
                changed = composer.changedInstance(viewModel);
                Object onInnChange = composer.rememberedValue();
                if (changed || onInnChange == empty) {
                    onInnChange = new BrandingFieldChange(viewModel, 3);
                    composer.updateRememberedValue(onInnChange);
                }
                Function1 innHandler = (Function1) onInnChange;
                composer.endReplaceGroup();
                OutlinedTextFieldKt.OutlinedTextField(inn, innHandler, innModifier, false, false, null, ScreenSlots.innLabel, ScreenSlots.innPlaceholder, ScreenSlots.innIcon, null, null, null, null, false, null, innOptions, keyboardActions, true, 0, 0, null, null, null, composer, 114819072, 12779520, 0, 8158776);
                String addressOrPhone = ((LoadState) viewState.getValue()).profile.getAddressOrPhone();
                KeyboardOptions addressOptions = TextInputs.imeDone();
                Modifier addressModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                composer.startReplaceGroup(713793117);
                changed = composer.changedInstance(viewModel);
                Object onAddressChange = composer.rememberedValue();
                if (changed || onAddressChange == empty) {
                    onAddressChange = new BrandingFieldChange(viewModel, 4);
                    composer.updateRememberedValue(onAddressChange);
                }
                Function1 addressHandler = (Function1) onAddressChange;
                composer.endReplaceGroup();
                OutlinedTextFieldKt.OutlinedTextField(addressOrPhone, addressHandler, addressModifier, false, false, null, ScreenSlots.addressLabel, ScreenSlots.addressPlaceholder, ScreenSlots.addressIcon, null, null, null, null, false, null, addressOptions, keyboardActions, true, 0, 0, null, null, null, composer, 114819072, 12779520, 0, 8158776);
                String footerNote = ((LoadState) viewState.getValue()).profile.getFooterNote();
                Modifier footerModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                composer.startReplaceGroup(713837177);
                changed = composer.changedInstance(viewModel);
                Object onFooterChange = composer.rememberedValue();
                if (changed || onFooterChange == empty) {
                    onFooterChange = new BrandingFieldChange(viewModel, 5);
                    composer.updateRememberedValue(onFooterChange);
                }
                Function1 footerHandler = (Function1) onFooterChange;
                composer.endReplaceGroup();
                // The footer passes false and 3 in the slots where the other three fields pass
                // true and 0. It also passes no icon, options or actions, which is why its masks
                // differ.
                OutlinedTextFieldKt.OutlinedTextField(footerNote, footerHandler, footerModifier, false, false, null, ScreenSlots.footerLabel, ScreenSlots.footerPlaceholder, null, null, null, null, null, false, null, null, null, false, 3, 0, null, null, null, composer, 14155776, 100663296, 0, 8126264);
                SpacerKt.Spacer(Modifiers.height(modifier, 8), composer, 0);
                long brandingTitleSize = TextUnitKt.getSp(16);
                // The second heading reads "Graphic branding".
                TextKt.text("Графическое брендирование", null, ThemeColors.primary((ColorScheme) composer.consume(colorScheme)), brandingTitleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                String logoUri = ((LoadState) viewState.getValue()).profile.getLogoUri();
                composer.startReplaceGroup(713872849);
                // source holds the logo launcher and stampSource the stamp launcher. Each pick
                // handler is keyed on its launcher alone, so a new view model does not rebuild it.
                // LauncherAction gets 0 for the logo and 1 for the stamp.
                ActivityResultLauncher logoLauncher = (ActivityResultLauncher) this.source;
                changed = composer.changedInstance(logoLauncher);
                Object onPickLogo = composer.rememberedValue();
                if (changed || onPickLogo == empty) {
                    onPickLogo = new LauncherAction(logoLauncher, 0);
                    composer.updateRememberedValue(onPickLogo);
                }
                Function0 pickLogo = (Function0) onPickLogo;
                composer.endReplaceGroup();
                // The clear handlers use BrandingAction 2 for the logo and 3 for the stamp, and
                // the save button uses 4. Each is rebuilt only when the view model instance
                // changes.
                composer.startReplaceGroup(713880946);
                changed = composer.changedInstance(viewModel);
                Object onClearLogo = composer.rememberedValue();
                if (changed || onClearLogo == empty) {
                    onClearLogo = new BrandingAction(viewModel, 2);
                    composer.updateRememberedValue(onClearLogo);
                }
                Function0 clearLogo = (Function0) onClearLogo;
                composer.endReplaceGroup();
                // The row text reads "Company logo" and "Shown in the top left corner of the
                // report". The current URI comes from the profile, and 54 is the changed-flags
                // argument.
                ImagePickerRow.render("Логотип компании", "Отображается в левом верхнем углу отчета", logoUri, pickLogo, clearLogo, composer, 54);
                String stampUri = ((LoadState) viewState.getValue()).profile.getStampUri();
                composer.startReplaceGroup(713893490);
                ActivityResultLauncher stampLauncher = (ActivityResultLauncher) this.stampSource;
                changed = composer.changedInstance(stampLauncher);
                Object onPickStamp = composer.rememberedValue();
                if (changed || onPickStamp == empty) {
                    onPickStamp = new LauncherAction(stampLauncher, 1);
                    composer.updateRememberedValue(onPickStamp);
                }
                Function0 pickStamp = (Function0) onPickStamp;
                composer.endReplaceGroup();
                composer.startReplaceGroup(713901619);
                changed = composer.changedInstance(viewModel);
                Object onClearStamp = composer.rememberedValue();
                if (changed || onClearStamp == empty) {
                    onClearStamp = new BrandingAction(viewModel, 3);
                    composer.updateRememberedValue(onClearStamp);
                }
                Function0 clearStamp = (Function0) onClearStamp;
                composer.endReplaceGroup();
                // The row text reads "Stamp and signature" and "Image of the stamp/signature (with
                // a transparent background)".
                ImagePickerRow.render("Печать и подпись", "Изображение печати/подписи (с прозрачным фоном)", stampUri, pickStamp, clearStamp, composer, 54);
                // The same 12 serves as the spacer height and as the corner radius passed to
                // Modifiers.rounded.
                float spacing = 12;
                SpacerKt.Spacer(Modifiers.height(modifier, spacing), composer, 0);
                // The button is disabled while LoadState.inProgress is true. The value is read on
                // this pass, so it follows each new state.
                boolean enabled = !((LoadState) viewState.getValue()).inProgress;
                Shape buttonShape = Modifiers.rounded(spacing);
                // fillMaxWidth is applied first, and Modifiers.height with 50 wraps it.
                Modifier buttonModifier = Modifiers.height(SizeKt.fillMaxWidth(modifier, 1.0F), 50);
                composer.startReplaceGroup(713908051);
                changed = composer.changedInstance(viewModel);
                Object onClick = composer.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new BrandingAction(viewModel, 4);
                    composer.updateRememberedValue(onClick);
                }
                Function0 clickAction = (Function0) onClick;
                composer.endReplaceGroup();
                // The label is a StateContent in mode 1 over the same viewState.
                // rememberComposableLambda wraps it under a fixed key, so the button receives one
                // lambda object across passes.
                ButtonKt.Button(clickAction, buttonModifier, enabled, buttonShape, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1051917837, true, new StateContent(1, viewState), composer, 54), composer, 805306416, 496);
                // Pairs with composer.startReusableNode() above and closes this branch's container.
                composer.endNode();
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Modifier.Companion modifier = Modifier.Companion;
                // Here the column itself fills the width, whereas mode 0 gives its column the bare
                // Modifier.
                Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                // Children stack from the top with no spacing, so gaps come only from the explicit
                // spacer.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, fullWidth);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                    Updater.updateCompositeKeyHash(compoundKey, composer, compoundKey, keySetter);
                }
                Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                // The hint says these items got a category from a similar word. It adds that the
                // category can be changed only for a specific name, and that the exact rule is
                // saved separately.
                long hintSize = TextUnitKt.getSp(12);
                ProvidableCompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
                TextKt.text("Эти позиции получили категорию по похожему слову. Вы можете изменить категорию только для конкретного названия — точное правило сохранится отдельно.", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorScheme)), hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                SpacerKt.Spacer(Modifiers.height(modifier, 10), composer, 0);
                // In this mode state holds the item list. A null value fails with
                // NullPointerException at isEmpty().
                List list = (List) this.state;
                // An empty list shows a single message instead of the list. Each path is bracketed
                // by its own startReplaceGroup key and endReplaceGroup().
                if (list.isEmpty()) {
                    // Distinct keys for the two paths let the composer drop one path's content and
                    // insert the other when the list switches between empty and non-empty.
                    composer.startReplaceGroup(1848286373);
                    long emptySize = TextUnitKt.getSp(13);
                    // The message says there are no additional items to review.
                    TextKt.text("Нет дополнительных товаров для проверки.", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorScheme)), emptySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1848742290);
                    // The width is filled first, and then Ui2Modifiers.heightInMax is applied with
                    // 360. Items are spaced by 8.
                    Modifier listModifier = Ui2Modifiers.heightInMax(SizeKt.fillMaxWidth(modifier, 1.0F), 360);
                    Arrangement.HorizontalOrVertical arrangement = Modifiers.spacedBy(8);
                    // This group is nested inside the one just opened. The first endReplaceGroup()
                    // after it closes this group, and the next one closes the outer group.
                    composer.startReplaceGroup(59645200);
                    // The item list, the second list and the callback are compared with |, so each
                    // check runs and consumes its slot on every pass.
                    boolean listChanged = composer.changedInstance(list);
                    List sourceList = (List) this.source;
                    boolean changed = listChanged | composer.changedInstance(sourceList);
                    Function2 callback = (Function2) this.stampSource;
                    boolean anyChanged = changed | composer.changed(callback);
                    Object content = composer.rememberedValue();
                    if (anyChanged || content == Composer.Companion.getEmpty()) {
                        // StateSyncLambda also receives the MutableState from viewState, which is
                        // not part of the check. A different MutableState alone therefore keeps
                        // the old content lambda.
                        content = new StateSyncLambda(list, (MutableState) this.viewState, sourceList, callback);
                        composer.updateRememberedValue(content);
                    }
                    Function1 listContent = (Function1) content;
                    composer.endReplaceGroup();
                    // The remembered listContent is handed to LazyColumn as its content. 24582 and
                    // 238 are the flag and default masks for this argument list.
                    LazyDslKt.LazyColumn(listModifier, null, null, false, arrangement, null, null, false, listContent, composer, 24582, 238);
                    composer.endReplaceGroup();
                }
                // This closes the container opened by startReusableNode in this branch, after
                // either path's group has closed.
                composer.endNode();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Children are spaced by 10, and the column gets the bare Modifier with no width
                // of its own.
                Arrangement.HorizontalOrVertical arrangement = Modifiers.spacedBy(10);
                Modifier.Companion modifier = Modifier.Companion;
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 6);
                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                    Updater.updateCompositeKeyHash(compoundKey, composer, compoundKey, keySetter);
                }
                Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                long promptSize = TextUnitKt.getSp(13);
                ProvidableCompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
                // The prompt asks the user to choose a data source to load.
                TextKt.text("Выберите источник данных для загрузки:", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorScheme)), promptSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                SpacerKt.Spacer(Modifiers.height(modifier, 4), composer, 0);
                // Corner radius 12 and border width 1 are shared by all three cards.
                float cornerRadius = 12;
                Shape firstShape = Modifiers.rounded(cornerRadius);
                long firstColor = Ui2Colors.surfaceVariant((ColorScheme) composer.consume(colorScheme));
                float borderWidth = 1;
                BorderStroke firstBorder = Updater.border(borderWidth, ThemeColors.outlineVariant((ColorScheme) composer.consume(colorScheme)));
                Modifier firstModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                // Each card's handler group is keyed on its own action and on the shared second
                // action, both compared with changed rather than changedInstance.
                composer.startReplaceGroup(-120722089);
                Function0 firstAction = (Function0) this.state;
                boolean firstChanged = composer.changed(firstAction);
                Function0 dismissAction = (Function0) this.source;
                boolean changed = firstChanged | composer.changed(dismissAction);
                Object onFirst = composer.rememberedValue();
                // One empty sentinel serves all three card groups.
                Object empty = Composer.Companion.getEmpty();
                if (changed || onFirst == empty) {
                    // SourceChoiceAction takes the card's action, the shared second action and the
                    // card index, which is 0, 1 or 2.
                    onFirst = new SourceChoiceAction(firstAction, dismissAction, 0);
                    composer.updateRememberedValue(onFirst);
                }
                Function0 firstClick = (Function0) onFirst;
                composer.endReplaceGroup();
                // Ui2Surfaces.clickable draws the card with SourceCardContents.firstCard as its
                // content. 48 and 740 are the same flag and default masks for every card.
                Ui2Surfaces.clickable(firstClick, firstModifier, false, firstShape, firstColor, 0L, 0.0F, firstBorder, null, SourceCardContents.firstCard, composer, 48, 740);
                Shape secondShape = Modifiers.rounded(cornerRadius);
                // Only the second card derives its fill and border through ThemeColors.withAlpha
                // (0.25 on errorContainer, 0.5 on error). The first and third cards share
                // surfaceVariant and outlineVariant.
                long secondColor = ThemeColors.withAlpha(0.25F, Ui2Colors.errorContainer((ColorScheme) composer.consume(colorScheme)));
                BorderStroke secondBorder = Updater.border(borderWidth, ThemeColors.withAlpha(0.5F, Ui2Colors.error((ColorScheme) composer.consume(colorScheme))));
                Modifier secondModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                composer.startReplaceGroup(-120682606);
                // In this mode stampSource holds the second card's action.
                Function0 secondAction = (Function0) this.stampSource;
                boolean secondChanged = composer.changed(secondAction) | composer.changed(dismissAction);
                Object onSecond = composer.rememberedValue();
                if (secondChanged || onSecond == empty) {
                    onSecond = new SourceChoiceAction(secondAction, dismissAction, 1);
                    composer.updateRememberedValue(onSecond);
                }
                Function0 secondClick = (Function0) onSecond;
                composer.endReplaceGroup();
                Ui2Surfaces.clickable(secondClick, secondModifier, false, secondShape, secondColor, 0L, 0.0F, secondBorder, null, SourceCardContents.secondCard, composer, 48, 740);
                Shape thirdShape = Modifiers.rounded(cornerRadius);
                long thirdColor = Ui2Colors.surfaceVariant((ColorScheme) composer.consume(colorScheme));
                BorderStroke thirdBorder = Updater.border(borderWidth, ThemeColors.outlineVariant((ColorScheme) composer.consume(colorScheme)));
                Modifier thirdModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                composer.startReplaceGroup(-120643369);
                // In this mode viewState holds the third card's action.
                Function0 thirdAction = (Function0) this.viewState;
                boolean thirdChanged = composer.changed(thirdAction) | composer.changed(dismissAction);
                Object onThird = composer.rememberedValue();
                if (thirdChanged || onThird == empty) {
                    onThird = new SourceChoiceAction(thirdAction, dismissAction, 2);
                    composer.updateRememberedValue(onThird);
                }
                Function0 thirdClick = (Function0) onThird;
                composer.endReplaceGroup();
                Ui2Surfaces.clickable(thirdClick, thirdModifier, false, thirdShape, thirdColor, 0L, 0.0F, thirdBorder, null, SourceCardContents.thirdCard, composer, 48, 740);
                // This closes the container after the third card, so the prompt, the spacer and
                // all three cards belong to it.
                composer.endNode();
                return Unit.INSTANCE;
            }
        }
    }
}
