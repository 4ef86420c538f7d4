package app.core;

import java.util.List;

/**
 * Renders the integration setup form as a column with 16 padding and 12 spacing between children.
 * One provider form is chosen from integrationState: a token section for four providers, a
 * MoySklad token field, or a folder-based sync form.
 */
public final class IntegrationSetupContent implements ComposableBody {

    public final StateValue integrationState;
    public final StateValue moySkladToken;
    public final StateValue evotorToken;
    public final StateValue aqsiToken;
    public final StateValue konturToken;
    public final StateValue ofdToken;
    public final boolean demo;
    public final ValueCallback onMoySkladEdit;
    public final ValueCallback onEvotorEdit;
    public final ValueCallback onAqsiEdit;
    public final ValueCallback onKonturEdit;
    public final ValueCallback onOfdEdit;
    public final String folderPath;
    public final Action onSyncClick;

    /**
     * Token fields are state holders rather than strings, so the form always reads current values.
     * The edit callbacks receive submissions from the connect and demo actions.
     */
    public IntegrationSetupContent(String folderPath, Action onSyncClick, ValueCallback onMoySkladEdit, ValueCallback onEvotorEdit, ValueCallback onAqsiEdit, ValueCallback onKonturEdit, ValueCallback onOfdEdit, StateValue moySkladToken, StateValue evotorToken, StateValue aqsiToken, StateValue konturToken, StateValue ofdToken, StateValue integrationState, boolean demo) {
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

    @Override
    public final Object renderIntegrationSetup(Object obj, Object obj2) {
        final UiComposer composer = (UiComposer) obj;
        // When the low two bits of the caller's change flags equal 2 and the composer allows
        // skipping, nothing is emitted and the previous output is kept. Any other value runs the
        // full body.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd();
        } else {
            UiModifier paddedModifier = androidx.compose.foundation.layout.a.h(FillModifiers.base, 16);
            ColumnPolicy columnPolicy = ColumnPolicies.create(Arrangements.spaced(12), Alignments.start, composer, 6);
            int keyHash = composer.compoundKeyHash;
            LocalsMap locals = composer.currentLocals();
            UiModifier materializedModifier = Images.materialize(composer, paddedModifier);
            DefaultsProvider.defaults.getClass();
            ApplyFunction applyFunction = NodeSetters.factory;
            // The node must be created on first insertion, or reused afterwards, before any of the
            // setters below are applied to it.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(applyFunction);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(columnPolicy, composer, NodeSetters.setPolicy);
            NodeUpdater.set(locals, composer, NodeSetters.setLocals);
            SetBlock setBlock = NodeSetters.setKeyHash;
            // The key hash is written only on insertion or when it differs from the remembered
            // one. This avoids a redundant update on every pass.
            if (composer.inserting || !Equality.same(composer.rememberedValue(), keyHash)) {
                CompositeKeys.update(keyHash, composer, keyHash, setBlock);
            }
            NodeUpdater.set(materializedModifier, composer, NodeSetters.setModifier);
            // Reading the state here subscribes this body to it, so changing integrationState
            // recomposes and switches the form.
            PosType posType = (PosType) this.integrationState.getValue();
            final String folder = this.folderPath;
            final boolean demo = this.demo;
            StateValue moySkladState = this.moySkladToken;
            // This sentinel marks a slot that has never been written. It is compared by identity
            // to detect first composition.
            EmptyMarker emptyMarker = ComposerConstants.empty;
            // The branch depends on the enum ordinal, so reordering PosType's constants changes
            // which form appears for a stored state. A constant added without a matching case
            // reaches the default and throws.
            switch (posType.ordinal()) {
                case 0:
                    // Each provider branch opens its own keyed group. Switching integrationState
                    // then replaces the whole subtree instead of reusing another provider's slots.
                    composer.startGroup(-1187199356);
                    List evotorSteps = ListUtil.of("1. Откройте Личный кабинет Эвотор market.evotor.ru → Настройки / Интеграции", "2. Скопируйте облачный токен смарт-терминала", "3. Вставьте полученный токен в поле ниже:");
                    StateValue evotorState = this.evotorToken;
                    String evotorValue = (String) evotorState.getValue();
                    composer.startGroup(-592460302);
                    boolean evotorStateChanged = composer.changed(evotorState);
                    // Remembered slots are read by position, not by name. Each startGroup,
                    // rememberedValue and endGroup sequence must run in the same order on every
                    // recomposition, or a slot returns another branch's cached object.
                    Object evotorSetter = composer.rememberedValue();
                    // The setter is rebuilt only when evotorState is a different object or the
                    // slot is still the empty marker on first composition. Otherwise the cached
                    // instance is reused so the text field sees a stable callback.
                    if (evotorStateChanged || evotorSetter == emptyMarker) {
                        // The integer argument is distinct in each branch and must stay paired
                        // with the state it is given.
                        evotorSetter = new StateSetter(4, evotorState);
                        composer.updateRememberedValue(evotorSetter);
                    }
                    composer.endGroup(false);
                    composer.startGroup(-592438464);
                    ValueCallback onEvotor = this.onEvotorEdit;
                    // Both the callback and the state are tracked, so the action is rebuilt if
                    // either is replaced. Dropping one check would leave the action bound to the
                    // old callback or state.
                    boolean evotorConnectChanged = composer.changed(onEvotor) | composer.changed(evotorState);
                    Object evotorConnect = composer.rememberedValue();
                    if (evotorConnectChanged || evotorConnect == emptyMarker) {
                        evotorConnect = new TokenSubmitAction(onEvotor, evotorState, 8);
                        composer.updateRememberedValue(evotorConnect);
                    }
                    composer.endGroup(false);
                    composer.startGroup(-592435546);
                    boolean evotorDemoChanged = composer.changed(evotorState) | composer.changed(onEvotor);
                    Object evotorDemo = composer.rememberedValue();
                    if (evotorDemoChanged || evotorDemo == emptyMarker) {
                        // This action gets the same callback and state as the connect action and
                        // differs only in its integer argument. The two must not share a
                        // remembered slot.
                        evotorDemo = new TokenSubmitAction(onEvotor, evotorState, 0);
                        composer.updateRememberedValue(evotorDemo);
                    }
                    composer.endGroup(false);
                    DbUtil.tokenSection("Подключение смарт-терминала Эвотор:", evotorSteps, evotorValue, (ValueCallback) evotorSetter, "Облачный токен Эвотор", "введите облачный токен Эвотор", "Проверить и подключить Эвотор", "Загрузить тестовую смену Эвотор (Демо)", demo, (Action) evotorConnect, (Action) evotorDemo, composer, 14180358, 0);
                    composer.endGroup(false);
                    break;
                case 1:
                    composer.startGroup(-1185312510);
                    List aqsiSteps = ListUtil.of("1. Откройте кабинет lk.aqsi.ru → Настройки → Интеграции", "2. Скопируйте ключ внешнего API (x-client-key)", "3. Вставьте полученный ключ API в поле ниже:");
                    StateValue aqsiState = this.aqsiToken;
                    String aqsiValue = (String) aqsiState.getValue();
                    composer.startGroup(-592400048);
                    boolean aqsiStateChanged = composer.changed(aqsiState);
                    Object aqsiSetter = composer.rememberedValue();
                    if (aqsiStateChanged || aqsiSetter == emptyMarker) {
                        aqsiSetter = new StateSetter(0, aqsiState);
                        composer.updateRememberedValue(aqsiSetter);
                    }
                    composer.endGroup(false);
                    composer.startGroup(-592378148);
                    ValueCallback onAqsi = this.onAqsiEdit;
                    boolean aqsiConnectChanged = composer.changed(onAqsi) | composer.changed(aqsiState);
                    Object aqsiConnect = composer.rememberedValue();
                    if (aqsiConnectChanged || aqsiConnect == emptyMarker) {
                        aqsiConnect = new TokenSubmitAction(onAqsi, aqsiState, 1);
                        composer.updateRememberedValue(aqsiConnect);
                    }
                    composer.endGroup(false);
                    composer.startGroup(-592375362);
                    boolean aqsiDemoChanged = composer.changed(aqsiState) | composer.changed(onAqsi);
                    Object aqsiDemo = composer.rememberedValue();
                    if (aqsiDemoChanged || aqsiDemo == emptyMarker) {
                        aqsiDemo = new TokenSubmitAction(onAqsi, aqsiState, 2);
                        composer.updateRememberedValue(aqsiDemo);
                    }
                    composer.endGroup(false);
                    DbUtil.tokenSection("Подключение aQsi (Т-Банк / Альфа-Касса):", aqsiSteps, aqsiValue, (ValueCallback) aqsiSetter, "API-ключ aQsi (Т-Банк / Альфа)", "введите ключ x-client-key", "Проверить и подключить aQsi", "Загрузить тестовую смену aQsi (Демо)", demo, (Action) aqsiConnect, (Action) aqsiDemo, composer, 14180358, 0);
                    composer.endGroup(false);
                    break;
                case 2:
                    composer.startGroup(-1183444326);
                    List konturSteps = ListUtil.of("1. Откройте Контур.Маркет → Настройки → Интеграция (API)", "2. Выпустите и скопируйте ключ x-kontur-apikey", "3. Вставьте полученный ключ API в поле ниже:");
                    StateValue konturState = this.konturToken;
                    String konturValue = (String) konturState.getValue();
                    composer.startGroup(-592339758);
                    boolean konturStateChanged = composer.changed(konturState);
                    Object konturSetter = composer.rememberedValue();
                    if (konturStateChanged || konturSetter == emptyMarker) {
                        konturSetter = new StateSetter(1, konturState);
                        composer.updateRememberedValue(konturSetter);
                    }
                    composer.endGroup(false);
                    composer.startGroup(-592317024);
                    ValueCallback onKontur = this.onKonturEdit;
                    boolean konturConnectChanged = composer.changed(onKontur) | composer.changed(konturState);
                    Object konturConnect = composer.rememberedValue();
                    if (konturConnectChanged || konturConnect == emptyMarker) {
                        konturConnect = new TokenSubmitAction(onKontur, konturState, 3);
                        composer.updateRememberedValue(konturConnect);
                    }
                    composer.endGroup(false);
                    composer.startGroup(-592314106);
                    boolean konturDemoChanged = composer.changed(konturState) | composer.changed(onKontur);
                    Object konturDemo = composer.rememberedValue();
                    if (konturDemoChanged || konturDemo == emptyMarker) {
                        konturDemo = new TokenSubmitAction(onKontur, konturState, 4);
                        composer.updateRememberedValue(konturDemo);
                    }
                    composer.endGroup(false);
                    DbUtil.tokenSection("Подключение кассы Контур.Маркет:", konturSteps, konturValue, (ValueCallback) konturSetter, "API-ключ Контур.Маркет (x-kontur-apikey)", "введите ключ x-kontur-apikey", "Проверить и подключить Контур.Маркет", "Загрузить тестовую смену Контур.Маркет (Демо)", demo, (Action) konturConnect, (Action) konturDemo, composer, 14180358, 0);
                    composer.endGroup(false);
                    break;
                case 3:
                    composer.startGroup(-1181557046);
                    List ofdSteps = ListUtil.of("1. Откройте кабинет ОФД (Платформа, Первый ОФД, ОФД.ру) или АТОЛ", "2. Скопируйте токен API выгрузки чеков (54-ФЗ)", "3. Вставьте токен ниже (подходит для кассы любого банка):");
                    StateValue ofdState = this.ofdToken;
                    String ofdValue = (String) ofdState.getValue();
                    composer.startGroup(-592286065);
                    boolean ofdStateChanged = composer.changed(ofdState);
                    Object ofdSetter = composer.rememberedValue();
                    if (ofdStateChanged || ofdSetter == emptyMarker) {
                        ofdSetter = new StateSetter(2, ofdState);
                        composer.updateRememberedValue(ofdSetter);
                    }
                    composer.endGroup(false);
                    composer.startGroup(-592264998);
                    ValueCallback onOfd = this.onOfdEdit;
                    boolean ofdConnectChanged = composer.changed(onOfd) | composer.changed(ofdState);
                    Object ofdConnect = composer.rememberedValue();
                    if (ofdConnectChanged || ofdConnect == emptyMarker) {
                        ofdConnect = new TokenSubmitAction(onOfd, ofdState, 5);
                        composer.updateRememberedValue(ofdConnect);
                    }
                    composer.endGroup(false);
                    composer.startGroup(-592262278);
                    boolean ofdDemoChanged = composer.changed(ofdState) | composer.changed(onOfd);
                    Object ofdDemo = composer.rememberedValue();
                    if (ofdDemoChanged || ofdDemo == emptyMarker) {
                        ofdDemo = new TokenSubmitAction(onOfd, ofdState, 6);
                        composer.updateRememberedValue(ofdDemo);
                    }
                    composer.endGroup(false);
                    DbUtil.tokenSection("Универсальное подключение ОФД / АТОЛ:", ofdSteps, ofdValue, (ValueCallback) ofdSetter, "API-токен ОФД / АТОЛ", "введите API-токен ОФД", "Проверить и подключить ОФД", "Загрузить тестовую смену ОФД (Демо)", demo, (Action) ofdConnect, (Action) ofdDemo, composer, 14180406, 0);
                    composer.endGroup(false);
                    break;
                case 4:
                    composer.startGroup(-1192950383);
                    // These locals are consumed only in this branch because only the MoySklad form
                    // builds its own text field and keyboard handling.
                    FocusNode focusNode = (FocusNode) composer.consume(CompositionLocals.focusLocal);
                    CallbackHolder callbackHolder = (CallbackHolder) composer.consume(CompositionLocals.callbackLocal);
                    long headingSize = StateFactory.fromSp(14);
                    Weights headingWeight = Weights.strong;
                    TextLabels.draw("Инструкция по подключению МойСклад:", null, ((ThemeColors) composer.consume(LocalThemeColors.key)).textColor, headingSize, null, headingWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    DbUtil.instructionLine("1. Откройте МойСклад на ПК → Настройки → Токены", composer, 6);
                    DbUtil.instructionLine("2. Нажмите Новый токен и скопируйте его", composer, 6);
                    DbUtil.instructionLine("3. Вставьте полученный токен в поле ниже:", composer, 6);
                    String moySkladValue = (String) moySkladState.getValue();
                    InputOptions inputOptions = new InputOptions(0, 7, 119);
                    composer.startGroup(-592605711);
                    // The keyboard-done handler captures the focus node by instance and the
                    // callback holder. It is rebuilt if either local changes, so it never acts on
                    // a detached focus node.
                    boolean keyboardChanged = composer.changedInstance(focusNode) | composer.changed(callbackHolder);
                    Object keyboardDone = composer.rememberedValue();
                    if (keyboardChanged || keyboardDone == emptyMarker) {
                        keyboardDone = new KeyboardDoneHandler(focusNode, callbackHolder, 2);
                        composer.updateRememberedValue(keyboardDone);
                    }
                    composer.endGroup(false);
                    TextStyleSet textStyleSet = new TextStyleSet((ValueCallback) keyboardDone, null, 62);
                    UiModifier fieldModifier = FocusModifiers.track(androidx.compose.foundation.layout.c.c(FillModifiers.base, 1.0f));
                    composer.startGroup(-592645588);
                    boolean moySkladStateChanged = composer.changed(moySkladState);
                    Object moySkladSetter = composer.rememberedValue();
                    if (moySkladStateChanged || moySkladSetter == emptyMarker) {
                        moySkladSetter = new StateSetter(3, moySkladState);
                        composer.updateRememberedValue(moySkladSetter);
                    }
                    composer.endGroup(false);
                    // The text field writes through the remembered setter into moySkladState. The
                    // field then shows moySkladValue read on this pass.
                    TextFields.show(moySkladValue, (ValueCallback) moySkladSetter, fieldModifier, false, false, null, TokenFieldSlots.label, TokenFieldSlots.placeholder, TokenFieldSlots.leadingIcon, null, null, null, null, false, null, inputOptions, textStyleSet, true, 0, 0, null, null, null, composer, 114819072, 12779520, 0, 8158776);
                    // The connect button is enabled only when demo is false and the MoySklad token
                    // is not blank. The value is read during composition, so editing the field
                    // recomposes and re-evaluates this.
                    boolean connectEnabled = (demo || TextChecks.isBlank((String) moySkladState.getValue())) ? false : true;
                    ShapeHolder connectShape = ShapeFactory.rounded(10);
                    UiModifier connectModifier = androidx.compose.foundation.layout.c.c(FillModifiers.base, 1.0f);
                    composer.startGroup(-592589860);
                    ValueCallback onMoySklad = this.onMoySkladEdit;
                    boolean moySkladConnectChanged = composer.changed(onMoySklad) | composer.changed(moySkladState);
                    Object moySkladConnect = composer.rememberedValue();
                    if (moySkladConnectChanged || moySkladConnect == emptyMarker) {
                        moySkladConnect = new TokenSubmitAction(onMoySklad, moySkladState, 7);
                        composer.updateRememberedValue(moySkladConnect);
                    }
                    composer.endGroup(false);
                    // The label content receives the demo flag, so its text can depend on demo
                    // mode.
                    ComposableBlock connectLabel = ComposableLambdas.create(-1593572493, new ConnectButtonContent(0, demo), composer);
                    Buttons.show((Action) moySkladConnect, connectModifier, connectEnabled, connectShape, null, null, null, null, null, connectLabel, composer, 805306416, 496);
                    composer.endGroup(false);
                    break;
                case 5:
                    composer.startGroup(-1189367806);
                    TextLabels.draw("Инструкция по подключению 1С:Розница / УНФ:", null, ((ThemeColors) composer.consume(LocalThemeColors.key)).textColor, StateFactory.fromSp(14), null, Weights.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    DbUtil.instructionLine("1. Настройте выгрузку CSV в папку Яндекс.Диска / Google Диска на кассе", composer, 6);
                    DbUtil.instructionLine("2. Установите приложение диска на телефон и войдите под тем же аккаунтом", composer, 6);
                    DbUtil.instructionLine("3. Укажите эту синхронизируемую папку кнопкой ниже:", composer, 6);
                    composer.startGroup(-592534564);
                    // The path card appears only when a folder is set. Wrapping it in a group
                    // keeps later slots aligned whether the card is present or not.
                    if (folder != null) {
                        Cards.show(androidx.compose.foundation.layout.c.c(FillModifiers.base, 1.0F), ShapeFactory.rounded(8), ((ThemeColors) composer.consume(LocalThemeColors.key)).surfaceColor, 0L, 0.0f, 0.0f, null, ComposableLambdas.create(129126114, new FolderPathContent(folder, 0), composer), composer, 12582918, 120);
                    }
                    composer.endGroup(false);
                    ShapeHolder syncShape = ShapeFactory.rounded(10);
                    UiModifier syncModifier = androidx.compose.foundation.layout.c.c(FillModifiers.base, 1.0f);
                    // The label receives the folder as is, including null when no folder has been
                    // chosen.
                    ComposableBlock syncLabel = ComposableLambdas.create(1550042780, new SyncButtonContent(folder, 1), composer);
                    Buttons.show(this.onSyncClick, syncModifier, false, syncShape, null, null, null, null, null, syncLabel, composer, 805306416, 500);
                    composer.endGroup(false);
                    break;
                default:
                    // An empty group is opened and closed before throwing, keeping the group
                    // structure consistent at the failure point.
                    composer.startGroup(-592664115);
                    composer.endGroup(false);
                    throw new UnmatchedBranchException();
            }
            // This closes the node started above. Every branch except the throwing one must leave
            // its groups balanced before reaching here.
            composer.endGroup(true);
        }
        // Returns the unit instance whether the body ran or was skipped.
        return UnitValue.instance;
    }
}
