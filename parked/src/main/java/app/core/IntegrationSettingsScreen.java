/*
 * Renders the integration settings form for one provider, chosen by the ordinal of the DeviceType
 * held in selectedProvider. invoke opens a single layout node and then takes one branch: an
 * instruction list, credential inputs and connect or check buttons for that provider, or the 1C
 * sync-folder instructions. Input fields write straight into the MutableHolder fields through
 * remembered StateWriter callbacks. Connect actions pair a holder with the matching on…Changed
 * callback. A status from the providers map is shown only while the current input, trimmed,
 * matches the saved account id, so editing a credential hides the stale result.
 */
package app.core;

import java.util.List;
import java.util.Map;

/**
 * Acts as a two-argument function that the composer calls with itself and a changed-flags number.
 * All inputs are fixed at construction, and only the MutableHolder contents change between passes.
 */
public final class IntegrationSettingsScreen implements Function2 {

    /**
     * Holds the MoySklad token typed by the user. The text field writes into it, and the connect
     * button enables only when it is not blank.
     */
    public final MutableHolder moySkladToken;
    /**
     * Maps DeviceType keys to ConnectionResult values. Each branch reads its own key and may hide
     * the value when the input no longer matches the saved account id.
     */
    public final Map providers;
    /**
     * Passed to every credential form and to the MoySklad toggle content. In the MoySklad branch a
     * true value disables the connect button.
     */
    public final boolean isEnabled;
    public final Callback2 onMoySkladChanged;
    /**
     * May be null. When null, the 1C branch skips the hint card but still passes the null to the
     * sync-folder button content.
     */
    public final String syncFolderHint;
    /**
     * Runs directly as the 1C branch button's action and is not wrapped in a remembered lambda.
     */
    public final Callback syncFolderAction;
    public final MutableHolder evotorToken;
    public final Callback2 onEvotorChanged;
    public final MutableHolder aqsiApiKey;
    public final Callback2 onAqsiChanged;
    public final MutableHolder konturApiKey;
    public final Callback2 onKonturChanged;
    public final MutableHolder ofdToken;
    public final MutableHolder ofdInn;
    public final MutableHolder ofdRegNumber;
    public final Callback2 onOfdChanged;
    /**
     * Its DeviceType ordinal selects the branch. Ordinals 0 through 5 each have a form, and any
     * other ordinal throws.
     */
    public final MutableHolder selectedProvider;
    /**
     * The saved account ids are the reference each branch compares against, after trimming. For
     * OFD the saved id must be the combined token:inn:registration string, not the token alone.
     */
    public final String moySkladAccountId;
    public final String evotorAccountId;
    public final String aqsiAccountId;
    public final String konturAccountId;
    public final String ofdAccountId;

    /**
     * Stores every argument as given and performs no validation. Null checks happen only at render
     * time, and only for syncFolderHint.
     */
    public IntegrationSettingsScreen(String syncFolderHint, String moySkladAccountId, String evotorAccountId, String aqsiAccountId, String konturAccountId, String ofdAccountId, Map providers, Callback syncFolderAction, Callback2 onMoySkladChanged, Callback2 onEvotorChanged, Callback2 onAqsiChanged, Callback2 onKonturChanged, Callback2 onOfdChanged, MutableHolder moySkladToken, MutableHolder evotorToken, MutableHolder aqsiApiKey, MutableHolder konturApiKey, MutableHolder ofdToken, MutableHolder ofdInn, MutableHolder ofdRegNumber, MutableHolder selectedProvider, boolean isEnabled) {
        this.moySkladToken = moySkladToken;
        this.providers = providers;
        this.isEnabled = isEnabled;
        this.onMoySkladChanged = onMoySkladChanged;
        this.syncFolderHint = syncFolderHint;
        this.syncFolderAction = syncFolderAction;
        this.evotorToken = evotorToken;
        this.onEvotorChanged = onEvotorChanged;
        this.aqsiApiKey = aqsiApiKey;
        this.onAqsiChanged = onAqsiChanged;
        this.konturApiKey = konturApiKey;
        this.onKonturChanged = onKonturChanged;
        this.ofdToken = ofdToken;
        this.ofdInn = ofdInn;
        this.ofdRegNumber = ofdRegNumber;
        this.onOfdChanged = onOfdChanged;
        this.selectedProvider = selectedProvider;
        this.moySkladAccountId = moySkladAccountId;
        this.evotorAccountId = evotorAccountId;
        this.aqsiAccountId = aqsiAccountId;
        this.konturAccountId = konturAccountId;
        this.ofdAccountId = ofdAccountId;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        // When the low two bits of the flags equal 2 and the composer reports it may skip, nothing
        // is re-emitted and the composer jumps to the end of this group. Any other flag value
        // forces a full pass.
        if ((((Number) changedFlags).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Captured as a final local so the remembered MoySklad lambdas can refer to it.
            final MutableHolder moySkladToken = this.moySkladToken;
            FillModifier fill = FillModifier.INSTANCE;
            Modifier2 baseModifier = androidx.compose.foundation.layout.a.h(fill, 16);
            // Emit the column layout node that holds the selected provider's form
            ProviderValues providerValues = CompositionLocalProvider.provide(SpacingArrangements.weightedLayout(12), WorkerFactoryPolicy.SCALE_NEG_ONE, composer, 6);
            // The key hash, composition context and materialized modifier are read before
            // startNode, because they are then written onto the node being opened.
            int compositeKeyHash = composer.compositeKeyHash;
            CompositionContext compositionContext = composer.getCompositionContext();
            Modifier2 contentModifier = ModifierMaterializer.materialize(composer, baseModifier);
            ComposeNodeFactory.INSTANCE.getClass();
            ComposeNodeApplier applier = ComposeNodeKeys.CONSTRUCTOR;
            // The node opened here stays open through the whole provider branch and is closed by
            // the endGroup(true) at the end of invoke.
            composer.startNode();
            // A new node is created only on first insertion; later passes reuse the existing node
            // and just update its properties.
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ComposeNodeUpdater.set(providerValues, composer, ComposeNodeKeys.SET_LOCAL_PROVIDERS);
            ComposeNodeUpdater.set(compositionContext, composer, ComposeNodeKeys.SET_COMPOSITION_CONTEXT);
            ComposeNodeInit setCompositeKeyHash = ComposeNodeKeys.SET_COMPOSITE_KEY_HASH;
            // The key hash is written on first insertion, or when the value stored in the slot
            // differs. Unchanged passes skip the write.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                StringFormatter.apply(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            ComposeNodeUpdater.set(contentModifier, composer, ComposeNodeKeys.SET_MODIFIER);
            // Each provider type shows its own connection form
            int ordinal = ((DeviceType) selectedProvider.getValue()).ordinal();
            EmptyComposeState empty = EmptyComposer.EMPTY;
            final Map providerMap = this.providers;
            final boolean enabled = this.isEnabled;
            // Branch map by ordinal: 0 is the Evotor form, 1 is aQsi, 2 is Kontur.Market, 3 is
            // OFD, 4 is MoySklad, 5 is the 1C sync-folder instructions.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal != 5) {
                                    // Each branch runs inside its own replaceable group with a
                                    // distinct key. Switching providers therefore replaces the
                                    // whole slot content instead of misaligning it.
                                    composer.startReplaceableGroup(-592646639);
                                    composer.endGroup(false);
                                    // The empty group is closed before the throw. The exception
                                    // leaves invoke before the outer node's endGroup(true) runs.
                                    throw new IllegalBusinessTypeException();
                                }
                                // The 1C branch has no credential field. It only explains the
                                // export to a synced cloud folder and offers a button that runs
                                // syncFolderAction.
                                composer.startReplaceableGroup(-1188606942);
                                long textColor = ColorSchemeHelper.textColor(14);
                                FontWeight fontWeight = FontWeight.NORMAL;
                                ColorTokens colorTokens = LocalColors.COLORS;
                                IntegrationText.text("Инструкция по подключению 1С:Розница / УНФ:", null, ((AppTheme) composer.consume(colorTokens)).titleColor, textColor, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                                MathUtils.instructionStep("1. Настройте выгрузку CSV в папку Яндекс.Диска / Google Диска на кассе", composer, 6);
                                MathUtils.instructionStep("2. Установите приложение диска на телефон и войдите под тем же аккаунтом", composer, 6);
                                MathUtils.instructionStep("3. Укажите эту синхронизируемую папку кнопкой ниже:", composer, 6);
                                // The hint card sits in its own group because it appears only when
                                // syncFolderHint is non-null. Toggling it keeps the slots of the
                                // following button stable.
                                composer.startReplaceableGroup(-592510020);
                                String hint = this.syncFolderHint;
                                // The hint is read once into a local, so the card and the button
                                // content below see the same value within one pass.
                                if (hint != null) {
                                    Padding card = PaddingDefaults.of(8);
                                    long backgroundColor = ((AppTheme) composer.consume(colorTokens)).cardColor;
                                    Card.card(androidx.compose.foundation.layout.c.c(fill, 1.0F), card, backgroundColor, 0L, 0.0F, 0.0F, null, ComposableLambdaFactory.composableLambda(145136242, new SetupStepsContent(hint, 0), composer), composer, 12582918, 120);
                                }
                                composer.endGroup(false);
                                Padding padding = PaddingDefaults.of(10);
                                Modifier2 connectModifier = androidx.compose.foundation.layout.c.c(fill, 1.0F);
                                // The button content receives the same hint, possibly null,
                                // together with the integer 1.
                                ComposableContent actionContent = ComposableLambdaFactory.composableLambda(872523052, new SyncFolderContent(hint, 1), composer);
                                Intrinsics.button(this.syncFolderAction, connectModifier, false, padding, null, null, null, null, null, actionContent, composer, 805306416, 500);
                                composer.endGroup(false);
                            } else {
                                // The MoySklad branch builds its field and button directly rather
                                // than using credentialForm. It also reads the account and session
                                // stores from composition locals.
                                composer.startReplaceableGroup(-1192440340);
                                AccountStore accountStore = (AccountStore) composer.consume(LocalStores.ACCOUNT_STORE);
                                SessionStore sessionStore = (SessionStore) composer.consume(LocalStores.SESSION_STORE);
                                long textColor = ColorSchemeHelper.textColor(14);
                                FontWeight fontWeight = FontWeight.NORMAL;
                                IntegrationText.text("Инструкция по подключению МойСклад:", null, ((AppTheme) composer.consume(LocalColors.COLORS)).titleColor, textColor, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                                MathUtils.instructionStep("1. Откройте МойСклад на ПК → Настройки → Токены", composer, 6);
                                MathUtils.instructionStep("2. Нажмите Новый токен и скопируйте его", composer, 6);
                                MathUtils.instructionStep("3. Вставьте полученный токен в поле ниже:", composer, 6);
                                // Reads the token on every pass, so each keystroke written by
                                // StateWriter re-renders the field with the new text.
                                String value = (String) moySkladToken.getValue();
                                TextFieldSize textFieldSize = new TextFieldSize(0, 7, 119);
                                composer.startReplaceableGroup(-592589519);
                                // The token-writer lambda is rebuilt when either store instance
                                // changes. Because | does not short-circuit, both checks run on
                                // every pass.
                                boolean tokenChanged = composer.changedInstance(accountStore) | composer.changed(sessionStore);
                                Object rememberedLambda = composer.rememberedValue();
                                // Remembered callbacks are rebuilt only when an input changed or
                                // the slot still holds the empty marker, which happens on first
                                // composition. Otherwise the cached instance is reused.
                                if (tokenChanged || rememberedLambda == empty) {
                                    rememberedLambda = new AccountTokenWriter(accountStore, sessionStore, 2);
                                    composer.updateRememberedValue(rememberedLambda);
                                }
                                Callback2 onTokenChanged = (Callback2) rememberedLambda;
                                composer.endGroup(false);
                                // The remembered AccountTokenWriter, built with the two stores and
                                // the integer 2, is wrapped in a Painter2 that is passed to the
                                // text field.
                                Painter2 painter = new Painter2(onTokenChanged, null, 62);
                                Modifier2 fieldModifier = ModifierHelper.withDefaults(androidx.compose.foundation.layout.c.c(fill, 1.0F));
                                // This StateWriter depends only on the token holder. It stays the
                                // same instance as long as the holder object itself is unchanged.
                                composer.startReplaceableGroup(-592629396);
                                boolean tokenStateChanged = composer.changed(moySkladToken);
                                Object rememberedLambda2 = composer.rememberedValue();
                                if (tokenStateChanged || rememberedLambda2 == empty) {
                                    rememberedLambda2 = new StateWriter(6, moySkladToken);
                                    composer.updateRememberedValue(rememberedLambda2);
                                }
                                Callback2 onInputChanged = (Callback2) rememberedLambda2;
                                composer.endGroup(false);
                                IntegrationTextField.textField(value, onInputChanged, fieldModifier, false, false, null, TextFieldDefaults.colors, TextFieldDefaults.placeholder, TextFieldDefaults.label, null, null, null, null, false, null, textFieldSize, painter, true, 0, 0, null, null, null, composer, 114819072, 12779520, 0, 8158776);
                                // The MoySklad result is fetched from the map but only forwarded
                                // when the token matches the saved id. The unused cast changes
                                // nothing.
                                Object moySkladResult = providerMap.get(DeviceType.MOYSKLAD);
                                ConnectionResult connection = (ConnectionResult) moySkladResult;
                                // Shows the result only when the trimmed token equals the trimmed
                                // saved id, for example both "abc". If the user edits to "abd",
                                // null is passed. The second argument tells the status whether the
                                // token is non-blank.
                                MathUtils.connectionStatus((ConnectionResult) (!Intrinsics.areEqual(StringUtils.trim((String) moySkladToken.getValue()).toString(), StringUtils.trim(this.moySkladAccountId).toString()) ? null : moySkladResult), !StringUtils.isBlank((String) moySkladToken.getValue()), composer, 0);
                                // True only when isEnabled is false and the token is not blank.
                                // For example, with isEnabled false and token "abc" it is true,
                                // while an empty token or isEnabled true gives false.
                                boolean canConnect = !enabled && !StringUtils.isBlank((String) moySkladToken.getValue());
                                Padding padding = PaddingDefaults.of(10);
                                Modifier2 connectModifier = androidx.compose.foundation.layout.c.c(fill, 1.0F);
                                // The connect setter depends on both the callback and the holder,
                                // so replacing either rebuilds it. It receives the holder, not a
                                // snapshot of its text.
                                composer.startReplaceableGroup(-592565316);
                                Callback2 onChanged = this.onMoySkladChanged;
                                boolean connectInputsChanged = composer.changed(onChanged) | composer.changed(moySkladToken);
                                Object rememberedConnect = composer.rememberedValue();
                                if (connectInputsChanged || rememberedConnect == empty) {
                                    rememberedConnect = new DemoSettingSetter(onChanged, moySkladToken, 6);
                                    composer.updateRememberedValue(rememberedConnect);
                                }
                                Callback onConnect = (Callback) rememberedConnect;
                                composer.endGroup(false);
                                // The button content receives the isEnabled flag through
                                // ToggleContent, independently of canConnect.
                                Intrinsics.button(onConnect, connectModifier, canConnect, padding, null, null, null, null, null, ComposableLambdaFactory.composableLambda(-2114347389, new ToggleContent(0, enabled), composer), composer, 805306416, 496);
                                composer.endGroup(false);
                            }
                        } else {
                            // The OFD branch needs three inputs. The token and INN get their own
                            // text fields here, and the registration number is handled by
                            // credentialForm.
                            composer.startReplaceableGroup(-1180281086);
                            MutableHolder ofdTokenHolder = this.ofdToken;
                            // Each part is trimmed separately before joining. For example, token "
                            // t1", INN "7700" and number "0001 " give "t1:7700:0001", which must
                            // equal the trimmed ofdAccountId for the status to show.
                            String ofdTokenTrimmed = StringUtils.trim((String) ofdTokenHolder.getValue()).toString();
                            MutableHolder ofdInnHolder = this.ofdInn;
                            String ofdInnTrimmed = StringUtils.trim((String) ofdInnHolder.getValue()).toString();
                            MutableHolder ofdRegHolder = this.ofdRegNumber;
                            // OFD credentials are compared as token:inn:registration number
                            String ofdCredentials = ofdTokenTrimmed + ":" + ofdInnTrimmed + ":" + StringUtils.trim((String) ofdRegHolder.getValue()).toString();
                            String value = (String) ofdTokenHolder.getValue();
                            Modifier2 hintModifier = androidx.compose.foundation.layout.c.c(fill, 1.0F);
                            // The token, INN and registration holders each get a StateWriter with
                            // a distinct integer (3, 4, 5). Each sits in its own group keyed by
                            // its holder.
                            composer.startReplaceableGroup(-592257556);
                            boolean tokenChanged = composer.changed(ofdTokenHolder);
                            Object rememberedLambda = composer.rememberedValue();
                            if (tokenChanged || rememberedLambda == empty) {
                                rememberedLambda = new StateWriter(3, ofdTokenHolder);
                                composer.updateRememberedValue(rememberedLambda);
                            }
                            Callback2 onTokenChanged = (Callback2) rememberedLambda;
                            composer.endGroup(false);
                            // The token field uses the shared token label and shows the raw
                            // untrimmed value. Trimming applies only to the credential comparison.
                            IntegrationTextField.textField(value, onTokenChanged, hintModifier, false, false, null, TextFieldDefaults.tokenFieldLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12582912, 0, 8257464);
                            String innValue = (String) ofdInnHolder.getValue();
                            Modifier2 districtModifier = androidx.compose.foundation.layout.c.c(fill, 1.0F);
                            composer.startReplaceableGroup(-592246004);
                            boolean innChanged = composer.changed(ofdInnHolder);
                            Object rememberedLambda2 = composer.rememberedValue();
                            if (innChanged || rememberedLambda2 == empty) {
                                rememberedLambda2 = new StateWriter(4, ofdInnHolder);
                                composer.updateRememberedValue(rememberedLambda2);
                            }
                            Callback2 onInnChanged = (Callback2) rememberedLambda2;
                            composer.endGroup(false);
                            ComposableContent innLabel = TextFieldDefaults.innFieldLabel;
                            Composer composerAlias;
                            composer = composerAlias = composer;
                            IntegrationTextField.textField(innValue, onInnChanged, districtModifier, false, false, null, innLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composerAlias, 1573248, 12582912, 0, 8257464);
                            // The last entry is a note rather than a numbered step, and it appears
                            // in the list like the others.
                            List list = ArraysKt.listOf(new String[]{"1. Выпустите токен API в настройках кабинета OFD.ru.", "2. Укажите ИНН владельца и регистрационный номер кассы.", "АТОЛ Онлайн и другие операторы используют отдельные API."});
                            String regNumberValue = (String) ofdRegHolder.getValue();
                            Object ofdResult = providerMap.get(DeviceType.OFD);
                            ConnectionResult connection = (ConnectionResult) ofdResult;
                            // The OFD result is shown only while the combined trimmed string
                            // matches the saved id. Changing any one of the three inputs hides it.
                            ConnectionResult connectionResult = (ConnectionResult) (!Intrinsics.areEqual(ofdCredentials, StringUtils.trim(this.ofdAccountId).toString()) ? null : ofdResult);
                            composer.startReplaceableGroup(-592215505);
                            boolean regChanged = composer.changed(ofdRegHolder);
                            Object rememberedLambda3 = composer.rememberedValue();
                            if (regChanged || rememberedLambda3 == empty) {
                                rememberedLambda3 = new StateWriter(5, ofdRegHolder);
                                composer.updateRememberedValue(rememberedLambda3);
                            }
                            Callback2 onRegChanged = (Callback2) rememberedLambda3;
                            composer.endGroup(false);
                            // The connect action captures the combined credential string rather
                            // than the holders. It is rebuilt whenever that string or onOfdChanged
                            // changes, so it always sends the latest joined value.
                            composer.startReplaceableGroup(-592202475);
                            Callback2 onOfd = this.onOfdChanged;
                            boolean ofdChanged = composer.changed(onOfd) | composer.changed(ofdCredentials);
                            Object rememberedLambda4 = composer.rememberedValue();
                            if (ofdChanged || rememberedLambda4 == empty) {
                                rememberedLambda4 = new ConnectAction(2, onOfd, ofdCredentials);
                                composer.updateRememberedValue(rememberedLambda4);
                            }
                            Callback onOfdConnect = (Callback) rememberedLambda4;
                            // The check callback has no keys. It is created once, when the slot is
                            // empty, and the same instance is reused on later passes.
                            Object rememberedLambda5 = PredicateLambda.remember(composer, false, -592200069);
                            if (rememberedLambda5 == empty) {
                                rememberedLambda5 = new EmptyCallback(0);
                                composer.updateRememberedValue(rememberedLambda5);
                            }
                            Callback onOfdCheck = (Callback) rememberedLambda5;
                            composer.endGroup(false);
                            // The registration number is the field credentialForm edits, via
                            // onRegChanged. The token and INN fields are drawn above it.
                            MathUtils.credentialForm("Подключение OFD.ru", list, regNumberValue, connectionResult, onRegChanged, "Токен OFD.ru", "AuthToken из OFD.ru", "Проверить и подключить OFD.ru", enabled, onOfdConnect, onOfdCheck, composer, 115015734, 48);
                            composer.endGroup(false);
                        }
                    } else {
                        // The Kontur.Market branch follows the same pattern as aQsi and Evotor:
                        // one key holder, a StateWriter for input, and two DemoSettingSetter
                        // callbacks for connect and check.
                        composer.startReplaceableGroup(-1182346895);
                        List list = ArraysKt.listOf(new String[]{"1. Откройте Контур.Маркет → Настройки → Интеграция (API)", "2. Выпустите и скопируйте ключ x-kontur-apikey", "3. Вставьте полученный ключ API в поле ниже:"});
                        MutableHolder konturHolder = this.konturApiKey;
                        String value = (String) konturHolder.getValue();
                        Object konturResult = providerMap.get(DeviceType.KONTUR_MARKET);
                        ConnectionResult connection = (ConnectionResult) konturResult;
                        // The key and the saved id are both trimmed before comparing. Leading or
                        // trailing differences removed by trim do not hide the status.
                        ConnectionResult connectionResult = (ConnectionResult) (Intrinsics.areEqual(StringUtils.trim((String) konturHolder.getValue()).toString(), StringUtils.trim(this.konturAccountId).toString()) ? konturResult : null);
                        composer.startReplaceableGroup(-592297678);
                        boolean konturChanged = composer.changed(konturHolder);
                        Object rememberedLambda = composer.rememberedValue();
                        if (konturChanged || rememberedLambda == empty) {
                            rememberedLambda = new StateWriter(2, konturHolder);
                            composer.updateRememberedValue(rememberedLambda);
                        }
                        Callback2 onKonturInput = (Callback2) rememberedLambda;
                        composer.endGroup(false);
                        // Connect and check use the same holder and callback and differ only in
                        // the integer passed (4 and 5). They sit in separate groups, so each keeps
                        // its own cached instance.
                        composer.startReplaceableGroup(-592276384);
                        Callback2 onKontur = this.onKonturChanged;
                        boolean konturSetChanged = composer.changed(onKontur) | composer.changed(konturHolder);
                        Object rememberedLambda2 = composer.rememberedValue();
                        if (konturSetChanged || rememberedLambda2 == empty) {
                            rememberedLambda2 = new DemoSettingSetter(onKontur, konturHolder, 4);
                            composer.updateRememberedValue(rememberedLambda2);
                        }
                        Callback onKonturConnect = (Callback) rememberedLambda2;
                        composer.endGroup(false);
                        composer.startReplaceableGroup(-592273466);
                        boolean konturCheckChanged = composer.changed(konturHolder) | composer.changed(onKontur);
                        Object rememberedLambda3 = composer.rememberedValue();
                        if (konturCheckChanged || rememberedLambda3 == empty) {
                            rememberedLambda3 = new DemoSettingSetter(onKontur, konturHolder, 5);
                            composer.updateRememberedValue(rememberedLambda3);
                        }
                        Callback onKonturCheck = (Callback) rememberedLambda3;
                        composer.endGroup(false);
                        // The raw key, status, input writer, labels, isEnabled and both actions
                        // are handed to the shared credentialForm. The field text itself is
                        // untrimmed.
                        MathUtils.credentialForm("Подключение кассы Контур.Маркет:", list, value, connectionResult, onKonturInput, "API-ключ Контур.Маркет (x-kontur-apikey)", "введите ключ x-kontur-apikey", "Проверить и подключить Контур.Маркет", enabled, onKonturConnect, onKonturCheck, composer, 113442822, 0);
                        composer.endGroup(false);
                    }
                } else {
                    // The aQsi branch uses StateWriter 1 for input and DemoSettingSetter selectors
                    // 2 and 3 for connect and check.
                    composer.startReplaceableGroup(-1184378883);
                    List list = ArraysKt.listOf(new String[]{"1. Откройте кабинет lk.aqsi.ru → Настройки → Интеграции", "2. Скопируйте ключ внешнего API (x-client-key)", "3. Вставьте полученный ключ API в поле ниже:"});
                    MutableHolder aqsiHolder = this.aqsiApiKey;
                    String value = (String) aqsiHolder.getValue();
                    Object aqsiResult = providerMap.get(DeviceType.AQSI);
                    ConnectionResult connection = (ConnectionResult) aqsiResult;
                    // The map value is forwarded only when the trimmed key equals the trimmed
                    // aqsiAccountId; otherwise credentialForm receives null.
                    ConnectionResult connectionResult = (ConnectionResult) (Intrinsics.areEqual(StringUtils.trim((String) aqsiHolder.getValue()).toString(), StringUtils.trim(this.aqsiAccountId).toString()) ? aqsiResult : null);
                    composer.startReplaceableGroup(-592363664);
                    boolean aqsiChanged = composer.changed(aqsiHolder);
                    Object rememberedLambda = composer.rememberedValue();
                    if (aqsiChanged || rememberedLambda == empty) {
                        rememberedLambda = new StateWriter(1, aqsiHolder);
                        composer.updateRememberedValue(rememberedLambda);
                    }
                    Callback2 onAqsiInput = (Callback2) rememberedLambda;
                    composer.endGroup(false);
                    composer.startReplaceableGroup(-592342916);
                    Callback2 onAqsi = this.onAqsiChanged;
                    boolean aqsiSetChanged = composer.changed(onAqsi) | composer.changed(aqsiHolder);
                    Object rememberedLambda2 = composer.rememberedValue();
                    if (aqsiSetChanged || rememberedLambda2 == empty) {
                        rememberedLambda2 = new DemoSettingSetter(onAqsi, aqsiHolder, 2);
                        composer.updateRememberedValue(rememberedLambda2);
                    }
                    Callback onAqsiConnect = (Callback) rememberedLambda2;
                    composer.endGroup(false);
                    composer.startReplaceableGroup(-592340130);
                    boolean aqsiCheckChanged = composer.changed(aqsiHolder) | composer.changed(onAqsi);
                    Object rememberedLambda3 = composer.rememberedValue();
                    if (aqsiCheckChanged || rememberedLambda3 == empty) {
                        rememberedLambda3 = new DemoSettingSetter(onAqsi, aqsiHolder, 3);
                        composer.updateRememberedValue(rememberedLambda3);
                    }
                    Callback onAqsiCheck = (Callback) rememberedLambda3;
                    composer.endGroup(false);
                    // credentialForm is called with the same flag value as the Kontur and Evotor
                    // forms, so the three share one layout and differ only in text and callbacks.
                    MathUtils.credentialForm("Подключение aQsi (Т-Банк / Альфа-Касса):", list, value, connectionResult, onAqsiInput, "API-ключ aQsi (Т-Банк / Альфа)", "введите ключ x-client-key", "Проверить и подключить aQsi", enabled, onAqsiConnect, onAqsiCheck, composer, 113442822, 0);
                    composer.endGroup(false);
                }
            } else {
                // The Evotor branch takes ordinal 0 and uses StateWriter 0 and DemoSettingSetter
                // selectors 0 and 1.
                composer.startReplaceableGroup(-1186433253);
                List list = ArraysKt.listOf(new String[]{"1. Откройте Личный кабинет Эвотор market.evotor.ru → Настройки / Интеграции", "2. Скопируйте облачный токен смарт-терминала", "3. Вставьте полученный токен в поле ниже:"});
                MutableHolder evotorHolder = this.evotorToken;
                String value = (String) evotorHolder.getValue();
                Object evotorResult = providerMap.get(DeviceType.EVOTOR);
                ConnectionResult connection = (ConnectionResult) evotorResult;
                // As in the other token forms, editing the token so it no longer trims to the
                // saved evotorAccountId replaces the shown status with null.
                ConnectionResult connectionResult = (ConnectionResult) (Intrinsics.areEqual(StringUtils.trim((String) evotorHolder.getValue()).toString(), StringUtils.trim(this.evotorAccountId).toString()) ? evotorResult : null);
                composer.startReplaceableGroup(-592429134);
                boolean evotorChanged = composer.changed(evotorHolder);
                Object rememberedLambda = composer.rememberedValue();
                if (evotorChanged || rememberedLambda == empty) {
                    rememberedLambda = new StateWriter(0, evotorHolder);
                    composer.updateRememberedValue(rememberedLambda);
                }
                Callback2 onEvotorInput = (Callback2) rememberedLambda;
                composer.endGroup(false);
                composer.startReplaceableGroup(-592408512);
                Callback2 onEvotor = this.onEvotorChanged;
                boolean evotorSetChanged = composer.changed(onEvotor) | composer.changed(evotorHolder);
                Object rememberedLambda2 = composer.rememberedValue();
                if (evotorSetChanged || rememberedLambda2 == empty) {
                    rememberedLambda2 = new DemoSettingSetter(onEvotor, evotorHolder, 0);
                    composer.updateRememberedValue(rememberedLambda2);
                }
                Callback onEvotorConnect = (Callback) rememberedLambda2;
                composer.endGroup(false);
                composer.startReplaceableGroup(-592405594);
                boolean evotorCheckChanged = composer.changed(evotorHolder) | composer.changed(onEvotor);
                Object rememberedLambda3 = composer.rememberedValue();
                if (evotorCheckChanged || rememberedLambda3 == empty) {
                    rememberedLambda3 = new DemoSettingSetter(onEvotor, evotorHolder, 1);
                    composer.updateRememberedValue(rememberedLambda3);
                }
                Callback onEvotorCheck = (Callback) rememberedLambda3;
                composer.endGroup(false);
                MathUtils.credentialForm("Подключение смарт-терминала Эвотор:", list, value, connectionResult, onEvotorInput, "Облачный токен Эвотор", "введите облачный токен Эвотор", "Проверить и подключить Эвотор", enabled, onEvotorConnect, onEvotorCheck, composer, 113442822, 0);
                composer.endGroup(false);
            }
            // Closes the layout node opened before the branch. Every branch except the throwing
            // one has already closed its own replaceable group by this point.
            composer.endGroup(true);
        }
        // The return value carries no data; the composer ignores it beyond the call completing.
        return Unit.INSTANCE;
    }
}
