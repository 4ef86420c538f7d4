/*
 * Draws one integration setup screen: a padded column whose body is picked by the ordinal of the
 * PosType held in integrationState. Ordinals 0 to 3 each pass one token state and one edit
 * callback to IntegrationForms.tokenSection. Ordinal 4 builds its own instruction text, token
 * field and connect button from moySkladToken and onMoySkladEdit. Ordinal 5 shows instructions, an
 * optional folderPath surface and a button wired to onSyncClick. Token text lives in the caller's
 * MutableState fields: remembered StateWriter callbacks write typed text back into them, and the
 * next recomposition reads the new value.
 */
package app.core;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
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

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Compose runs this object as a composable body through invoke(Composer, Integer), once per
 * composition or recomposition. Every field is final, so a changed input needs a new instance from
 * the caller.
 */
public final class IntegrationSetupContent implements Function2 {

    /**
     * Read once per invoke and cast to PosType. Its ordinal picks the switch case, so reordering
     * the PosType constants changes which form appears for a stored value.
     */
    public final MutableState integrationState;
    /**
     * Each token state is both shown and written. Its value feeds a text field, and a StateWriter
     * built around the same state instance mutates it, so the caller sees edits through its own
     * reference.
     */
    public final MutableState moySkladToken;
    public final MutableState evotorToken;
    public final MutableState aqsiToken;
    public final MutableState konturToken;
    public final MutableState ofdToken;
    /**
     * Passed to every tokenSection call and to ConnectButtonContent. In the ordinal 4 case it also
     * disables the connect button whatever the token holds.
     */
    public final boolean demo;
    /**
     * Each edit callback is wrapped, together with its token state, in DemoSettingSetter objects
     * that are remembered and rebuilt when either of the two changes.
     */
    public final Function1 onMoySkladEdit;
    public final Function1 onEvotorEdit;
    public final Function1 onAqsiEdit;
    public final Function1 onKonturEdit;
    public final Function1 onOfdEdit;
    /**
     * May be null. Only the ordinal 5 case reads it: the path surface appears just when it is
     * non-null, while SyncButtonContent receives it either way.
     */
    public final String folderPath;
    public final Function0 onSyncClick;

    /**
     * Parameter order differs from field order. All five token states share the MutableState type
     * and all five edit callbacks share Function1, so swapped arguments still compile and
     * cross-wire two forms; callers must keep the order shown.
     */
    public IntegrationSetupContent(String folderPath, Function0 onSyncClick, Function1 onMoySkladEdit, Function1 onEvotorEdit, Function1 onAqsiEdit, Function1 onKonturEdit, Function1 onOfdEdit, MutableState moySkladToken, MutableState evotorToken, MutableState aqsiToken, MutableState konturToken, MutableState ofdToken, MutableState integrationState, boolean demo) {
        this.moySkladToken = moySkladToken;
        this.demo = demo;
        this.onMoySkladEdit = onMoySkladEdit;
        this.folderPath = folderPath;
        this.onSyncClick = onSyncClick;
        this.evotorToken = evotorToken;
        this.onEvotorEdit = onEvotorEdit;
        this.aqsiToken = aqsiToken;
        this.onAqsiEdit = onAqsiEdit;
        this.konturToken = konturToken;
        this.onKonturEdit = onKonturEdit;
        this.ofdToken = ofdToken;
        this.onOfdEdit = onOfdEdit;
        this.integrationState = integrationState;
    }

    /**
     * Compose passes the Composer and an int of change flags. The method emits one column node,
     * fills it from the selected case and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        // Low two flag bits equal to 2 mean no input changed. If the composer also allows
        // skipping, the whole group is skipped and the UI emitted earlier stays as it is.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier paddedModifier = Modifiers.padding(Modifier.Companion, 16);
            // Children are spaced 12 apart and aligned to the start edge, inside the 16 padding
            // applied to the modifier above.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(12), Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 applyFunction = ComposeUiNode.Companion.getConstructor();
            // Opens the column's layout node. Every case below emits its children into it, and the
            // endNode after the switch must pair with this call.
            composer.startReusableNode();
            // The first composition creates a node through the ComposeUiNode constructor; later
            // recompositions reuse the node already in the slot table.
            if (composer.getInserting()) {
                composer.createNode(applyFunction);
            } else {
                composer.useNode();
            }
            // Measure policy, composition locals, key hash and modifier are written into the node
            // in this order, before any child is emitted.
            Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is rewritten only on insertion or when the remembered hash differs from
            // the current one; otherwise this update is skipped.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setBlock);
            }
            Updater.set(materializedModifier, composer, ComposeUiNode.Companion.getSetModifier());
            // Reading the state inside composition subscribes this scope, so setting a different
            // PosType recomposes this body and swaps cases.
            PosType posType = (PosType) this.integrationState.getValue();
            final String folder = this.folderPath;
            final boolean demo = this.demo;
            MutableState moySkladState = this.moySkladToken;
            // Marks a slot never written. Each remember block below compares against it to decide
            // whether to build its object for the first time.
            Object emptyMarker = Composer.Companion.getEmpty();
            // Each case wraps its body in a replace group with its own key. Switching ordinals
            // therefore replaces the slots of the previous form instead of reusing them for a
            // different one.
            switch (posType.ordinal()) {
                case 0:
                    composer.startReplaceGroup(-1187199356);
                    List evotorSteps = CollectionsKt.listOf("1. Откройте Личный кабинет Эвотор market.evotor.ru → Настройки / Интеграции", "2. Скопируйте облачный токен смарт-терминала", "3. Вставьте полученный токен в поле ниже:");
                    MutableState evotorState = this.evotorToken;
                    String evotorValue = (String) evotorState.getValue();
                    // The setter is rebuilt only when the evotorToken state instance changes or
                    // the slot is empty; otherwise the same object is reused, so the field gets a
                    // stable callback across recompositions.
                    composer.startReplaceGroup(-592460302);
                    boolean evotorStateChanged = composer.changed(evotorState);
                    Object evotorSetter = composer.rememberedValue();
                    if (evotorStateChanged || evotorSetter == emptyMarker) {
                        evotorSetter = new StateWriter(4, evotorState);
                        composer.updateRememberedValue(evotorSetter);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-592438464);
                    Function1 onEvotor = this.onEvotorEdit;
                    // A non-short-circuit | makes both changed() calls run every time. Each call
                    // consumes a slot, and a skipped call would misalign the slots read after it.
                    boolean evotorConnectChanged = composer.changed(onEvotor) | composer.changed(evotorState);
                    Object evotorConnect = composer.rememberedValue();
                    if (evotorConnectChanged || evotorConnect == emptyMarker) {
                        // The connect and demo wrappers share the same callback and state and
                        // differ only in the selector value, 0 here and 1 below.
                        evotorConnect = new DemoSettingSetter(onEvotor, evotorState, 0);
                        composer.updateRememberedValue(evotorConnect);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-592435546);
                    boolean evotorDemoChanged = composer.changed(evotorState) | composer.changed(onEvotor);
                    Object evotorDemo = composer.rememberedValue();
                    if (evotorDemoChanged || evotorDemo == emptyMarker) {
                        evotorDemo = new DemoSettingSetter(onEvotor, evotorState, 1);
                        composer.updateRememberedValue(evotorDemo);
                    }
                    composer.endReplaceGroup();
                    // The current text, the remembered setter and both remembered actions go in
                    // with the labels and demo. The connect action comes before the demo-load
                    // action.
                    IntegrationForms.tokenSection("Подключение смарт-терминала Эвотор:", evotorSteps, evotorValue, (Function1) evotorSetter, "Облачный токен Эвотор", "введите облачный токен Эвотор", "Проверить и подключить Эвотор", "Загрузить тестовую смену Эвотор (Демо)", demo, (Function0) evotorConnect, (Function0) evotorDemo, composer, 14180358, 0);
                    composer.endReplaceGroup();
                    break;
                case 1:
                    // Same three remember blocks as the previous case, keyed on aqsiToken and
                    // onAqsiEdit. The selector values given to StateWriter and DemoSettingSetter
                    // differ from case to case and must stay paired with their state.
                    composer.startReplaceGroup(-1185312510);
                    List aqsiSteps = CollectionsKt.listOf("1. Откройте кабинет lk.aqsi.ru → Настройки → Интеграции", "2. Скопируйте ключ внешнего API (x-client-key)", "3. Вставьте полученный ключ API в поле ниже:");
                    MutableState aqsiState = this.aqsiToken;
                    String aqsiValue = (String) aqsiState.getValue();
                    composer.startReplaceGroup(-592400048);
                    boolean aqsiStateChanged = composer.changed(aqsiState);
                    Object aqsiSetter = composer.rememberedValue();
                    if (aqsiStateChanged || aqsiSetter == emptyMarker) {
                        aqsiSetter = new StateWriter(0, aqsiState);
                        composer.updateRememberedValue(aqsiSetter);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-592378148);
                    Function1 onAqsi = this.onAqsiEdit;
                    boolean aqsiConnectChanged = composer.changed(onAqsi) | composer.changed(aqsiState);
                    Object aqsiConnect = composer.rememberedValue();
                    if (aqsiConnectChanged || aqsiConnect == emptyMarker) {
                        aqsiConnect = new DemoSettingSetter(onAqsi, aqsiState, 2);
                        composer.updateRememberedValue(aqsiConnect);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-592375362);
                    boolean aqsiDemoChanged = composer.changed(aqsiState) | composer.changed(onAqsi);
                    Object aqsiDemo = composer.rememberedValue();
                    if (aqsiDemoChanged || aqsiDemo == emptyMarker) {
                        aqsiDemo = new DemoSettingSetter(onAqsi, aqsiState, 3);
                        composer.updateRememberedValue(aqsiDemo);
                    }
                    composer.endReplaceGroup();
                    IntegrationForms.tokenSection("Подключение aQsi (Т-Банк / Альфа-Касса):", aqsiSteps, aqsiValue, (Function1) aqsiSetter, "API-ключ aQsi (Т-Банк / Альфа)", "введите ключ x-client-key", "Проверить и подключить aQsi", "Загрузить тестовую смену aQsi (Демо)", demo, (Function0) aqsiConnect, (Function0) aqsiDemo, composer, 14180358, 0);
                    composer.endReplaceGroup();
                    break;
                case 2:
                    // Same pattern again, keyed on konturToken and onKonturEdit, with selectors 1,
                    // 4 and 5.
                    composer.startReplaceGroup(-1183444326);
                    List konturSteps = CollectionsKt.listOf("1. Откройте Контур.Маркет → Настройки → Интеграция (API)", "2. Выпустите и скопируйте ключ x-kontur-apikey", "3. Вставьте полученный ключ API в поле ниже:");
                    MutableState konturState = this.konturToken;
                    String konturValue = (String) konturState.getValue();
                    composer.startReplaceGroup(-592339758);
                    boolean konturStateChanged = composer.changed(konturState);
                    Object konturSetter = composer.rememberedValue();
                    if (konturStateChanged || konturSetter == emptyMarker) {
                        konturSetter = new StateWriter(1, konturState);
                        composer.updateRememberedValue(konturSetter);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-592317024);
                    Function1 onKontur = this.onKonturEdit;
                    boolean konturConnectChanged = composer.changed(onKontur) | composer.changed(konturState);
                    Object konturConnect = composer.rememberedValue();
                    if (konturConnectChanged || konturConnect == emptyMarker) {
                        konturConnect = new DemoSettingSetter(onKontur, konturState, 4);
                        composer.updateRememberedValue(konturConnect);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-592314106);
                    boolean konturDemoChanged = composer.changed(konturState) | composer.changed(onKontur);
                    Object konturDemo = composer.rememberedValue();
                    if (konturDemoChanged || konturDemo == emptyMarker) {
                        konturDemo = new DemoSettingSetter(onKontur, konturState, 5);
                        composer.updateRememberedValue(konturDemo);
                    }
                    composer.endReplaceGroup();
                    IntegrationForms.tokenSection("Подключение кассы Контур.Маркет:", konturSteps, konturValue, (Function1) konturSetter, "API-ключ Контур.Маркет (x-kontur-apikey)", "введите ключ x-kontur-apikey", "Проверить и подключить Контур.Маркет", "Загрузить тестовую смену Контур.Маркет (Демо)", demo, (Function0) konturConnect, (Function0) konturDemo, composer, 14180358, 0);
                    composer.endReplaceGroup();
                    break;
                case 3:
                    // Same pattern for ofdToken and onOfdEdit, with selectors 2, 6 and 7. Its
                    // tokenSection call passes a different flags int from the three cases above.
                    composer.startReplaceGroup(-1181557046);
                    List ofdSteps = CollectionsKt.listOf("1. Откройте кабинет ОФД (Платформа, Первый ОФД, ОФД.ру) или АТОЛ", "2. Скопируйте токен API выгрузки чеков (54-ФЗ)", "3. Вставьте токен ниже (подходит для кассы любого банка):");
                    MutableState ofdState = this.ofdToken;
                    String ofdValue = (String) ofdState.getValue();
                    composer.startReplaceGroup(-592286065);
                    boolean ofdStateChanged = composer.changed(ofdState);
                    Object ofdSetter = composer.rememberedValue();
                    if (ofdStateChanged || ofdSetter == emptyMarker) {
                        ofdSetter = new StateWriter(2, ofdState);
                        composer.updateRememberedValue(ofdSetter);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-592264998);
                    Function1 onOfd = this.onOfdEdit;
                    boolean ofdConnectChanged = composer.changed(onOfd) | composer.changed(ofdState);
                    Object ofdConnect = composer.rememberedValue();
                    if (ofdConnectChanged || ofdConnect == emptyMarker) {
                        ofdConnect = new DemoSettingSetter(onOfd, ofdState, 6);
                        composer.updateRememberedValue(ofdConnect);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-592262278);
                    boolean ofdDemoChanged = composer.changed(ofdState) | composer.changed(onOfd);
                    Object ofdDemo = composer.rememberedValue();
                    if (ofdDemoChanged || ofdDemo == emptyMarker) {
                        ofdDemo = new DemoSettingSetter(onOfd, ofdState, 7);
                        composer.updateRememberedValue(ofdDemo);
                    }
                    composer.endReplaceGroup();
                    IntegrationForms.tokenSection("Универсальное подключение ОФД / АТОЛ:", ofdSteps, ofdValue, (Function1) ofdSetter, "API-токен ОФД / АТОЛ", "введите API-токен ОФД", "Проверить и подключить ОФД", "Загрузить тестовую смену ОФД (Демо)", demo, (Function0) ofdConnect, (Function0) ofdDemo, composer, 14180406, 0);
                    composer.endReplaceGroup();
                    break;
                case 4:
                    // Unlike ordinals 0 to 3, this case lays out its heading, steps, field and
                    // button itself instead of calling tokenSection.
                    composer.startReplaceGroup(-1192950383);
                    // Focus manager and keyboard controller are read from composition locals, so
                    // the Done handler acts on the current ones.
                    FocusManager focusNode = (FocusManager) composer.consume(CompositionLocalsKt.getLocalFocusManager());
                    SoftwareKeyboardController callbackHolder = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
                    long headingSize = TextUnitKt.getSp(14);
                    FontWeight headingWeight = FontWeight.Companion.getSemiBold();
                    TextKt.text("Инструкция по подключению МойСклад:", null, ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), headingSize, null, headingWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    IntegrationForms.instructionLine("1. Откройте МойСклад на ПК → Настройки → Токены", composer, 6);
                    IntegrationForms.instructionLine("2. Нажмите Новый токен и скопируйте его", composer, 6);
                    IntegrationForms.instructionLine("3. Вставьте полученный токен в поле ниже:", composer, 6);
                    String moySkladValue = (String) moySkladState.getValue();
                    KeyboardOptions inputOptions = TextInputs.imeDone();
                    composer.startReplaceGroup(-592605711);
                    // Either one changing rebuilds the KeyboardDoneHandler, so a handler holding
                    // an old focus manager or controller is not kept.
                    boolean keyboardChanged = composer.changedInstance(focusNode) | composer.changed(callbackHolder);
                    Object keyboardDone = composer.rememberedValue();
                    if (keyboardChanged || keyboardDone == emptyMarker) {
                        keyboardDone = new KeyboardDoneHandler(focusNode, callbackHolder, 2);
                        composer.updateRememberedValue(keyboardDone);
                    }
                    composer.endReplaceGroup();
                    // Only the first KeyboardActions slot, onDone, gets the handler; the other IME
                    // actions are left null.
                    KeyboardActions textStyleSet = new KeyboardActions((Function1) keyboardDone, null, null, null, null, null);
                    Modifier fieldModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    composer.startReplaceGroup(-592645588);
                    boolean moySkladStateChanged = composer.changed(moySkladState);
                    Object moySkladSetter = composer.rememberedValue();
                    if (moySkladStateChanged || moySkladSetter == emptyMarker) {
                        moySkladSetter = new StateWriter(3, moySkladState);
                        composer.updateRememberedValue(moySkladSetter);
                    }
                    composer.endReplaceGroup();
                    OutlinedTextFieldKt.OutlinedTextField(moySkladValue, (Function1) moySkladSetter, fieldModifier, false, false, null, ScreenSlots.tokenLabel, ScreenSlots.tokenPlaceholder, ScreenSlots.tokenIcon, null, null, null, null, false, null, inputOptions, textStyleSet, true, 0, 0, null, null, null, composer, 114819072, 12779520, 0, 8158776);
                    // Worked cases: demo true gives false. Demo false with token "" or "   " makes
                    // isBlank true, which gives false. Demo false with "abc" gives true. The token
                    // is read from the state again here, in the same composition as moySkladValue.
                    boolean connectEnabled = (demo || StringsKt.isBlank((String) moySkladState.getValue())) ? false : true;
                    Shape connectShape = Modifiers.rounded(10);
                    Modifier connectModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    composer.startReplaceGroup(-592589860);
                    Function1 onMoySklad = this.onMoySkladEdit;
                    boolean moySkladConnectChanged = composer.changed(onMoySklad) | composer.changed(moySkladState);
                    Object moySkladConnect = composer.rememberedValue();
                    if (moySkladConnectChanged || moySkladConnect == emptyMarker) {
                        moySkladConnect = new DemoSettingSetter(onMoySklad, moySkladState, 6);
                        composer.updateRememberedValue(moySkladConnect);
                    }
                    composer.endReplaceGroup();
                    Function3 connectLabel = ComposableLambdaKt.rememberComposableLambda(-1593572493, true, new ConnectButtonContent(0, demo), composer, 54);
                    // Clicking runs the remembered DemoSettingSetter built from onMoySkladEdit and
                    // moySkladToken. The label lambda is remembered with its own key and receives
                    // demo.
                    ButtonKt.Button((Function0) moySkladConnect, connectModifier, connectEnabled, connectShape, null, null, null, null, null, connectLabel, composer, 805306416, 496);
                    composer.endReplaceGroup();
                    break;
                case 5:
                    // Instruction-only case: no token state is read here, and the action comes
                    // from onSyncClick.
                    composer.startReplaceGroup(-1189367806);
                    TextKt.text("Инструкция по подключению 1С:Розница / УНФ:", null, ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), TextUnitKt.getSp(14), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    IntegrationForms.instructionLine("1. Настройте выгрузку CSV в папку Яндекс.Диска / Google Диска на кассе", composer, 6);
                    IntegrationForms.instructionLine("2. Установите приложение диска на телефон и войдите под тем же аккаунтом", composer, 6);
                    IntegrationForms.instructionLine("3. Укажите эту синхронизируемую папку кнопкой ниже:", composer, 6);
                    // The conditional surface sits in its own replace group, so whether folder is
                    // null or not does not shift the slots of the button emitted after it.
                    composer.startReplaceGroup(-592534564);
                    if (folder != null) {
                        Surfaces.surface(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), Modifiers.rounded(8), ThemeColors.surface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(129126114, true, new FolderPathContent(folder, 0), composer, 54), composer, 12582918, 120);
                    }
                    composer.endReplaceGroup();
                    Shape syncShape = Modifiers.rounded(10);
                    Modifier syncModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    // SyncButtonContent receives folder even when it is null, so the label has to
                    // handle the null case itself.
                    Function3 syncLabel = ComposableLambdaKt.rememberComposableLambda(1550042780, true, new SyncButtonContent(folder, 1), composer, 54);
                    // onSyncClick is passed through as it is, without a remember wrapper, so a new
                    // callback from the caller takes effect at the next recomposition.
                    ButtonKt.Button(this.onSyncClick, syncModifier, false, syncShape, null, null, null, null, null, syncLabel, composer, 805306416, 500);
                    composer.endReplaceGroup();
                    break;
                // Reached only for an ordinal outside 0 to 5. The empty group keeps start and end
                // calls paired before the exception is thrown.
                default:
                    composer.startReplaceGroup(-592664115);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            // Closes the column node opened before the switch; each case that breaks out of the
            // switch reaches this call.
            composer.endNode();
        }
        // The composer ignores the return value; Unit satisfies the Function2 contract.
        return Unit.INSTANCE;
    }
}
