/*
 * Maps one argument to a value, with the branch chosen by kind. The branches cover rule and
 * transaction filters, byte-to-hex text, integer scaling, field lookups, text cleanup,
 * AnimatedContent transitions and a semantics write. Case 19 builds its slide offsets from two
 * further instances, kinds 20 and 21, so those branches act as helpers. Any kind above 28 falls
 * through to the default text cleanup.
 */
package app.core;

import com.example.rfmanalytics.data.entities.CategorizationRuleEntity;
import com.example.rfmanalytics.data.entities.TransactionEntity;
import com.example.rfmanalytics.data.entities.TransactionItemEntity;
import com.example.rfmanalytics.data.security.LicenseCryptoManager;
import com.example.rfmanalytics.domain.usecases.CustomerLostRevenueInfo;

import java.util.Arrays;
import java.util.Locale;

public final class ValueMapper implements Callback1 {
    /**
     * The kind is fixed at construction, so every invoke takes the same branch and one instance
     * acts as one function.
     */
    public final int kind;

    public ValueMapper(int kind2) {
        this.kind = kind2;
    }

    @Override
    public final Object invoke(Object obj) {
        DispatcherElement dispatcher;
        switch (this.kind) {
            case 0:
                CategorizationRuleEntity categorizationRuleEntity = (CategorizationRuleEntity) obj;
                RuntimeChecks.checkParameter(categorizationRuleEntity, "it");
                // Keeps only user-defined rules whose keyword token contains a space. Weight is
                // not checked here.
                return Boolean.valueOf(categorizationRuleEntity.isUserDefined() && StringUtils.containsChar(categorizationRuleEntity.getKeywordToken(), ' '));
            case 1:
                CategorizationRuleEntity categorizationRuleEntity2 = (CategorizationRuleEntity) obj;
                RuntimeChecks.checkParameter(categorizationRuleEntity2, "it");
                // Applies the kind 0 test and also requires a weight of at least 9.0. A user rule
                // with token "late fee" passes at weight 9.0 and fails at 8.9. Kinds 3, 4 and 5
                // repeat this exact test.
                return Boolean.valueOf(categorizationRuleEntity2.isUserDefined() && categorizationRuleEntity2.getWeight() >= 9.0d && StringUtils.containsChar(categorizationRuleEntity2.getKeywordToken(), ' '));
            case 2:
                TransactionEntity transactionEntity = (TransactionEntity) obj;
                RuntimeChecks.checkParameter(transactionEntity, "it");
                // Only strictly positive customer ids pass, so transactions with id 0 or a
                // negative id are dropped.
                return Boolean.valueOf(transactionEntity.getCustomerId() > 0L);
            case 3:
                CategorizationRuleEntity categorizationRuleEntity3 = (CategorizationRuleEntity) obj;
                RuntimeChecks.checkParameter(categorizationRuleEntity3, "it");
                return Boolean.valueOf(categorizationRuleEntity3.isUserDefined() && categorizationRuleEntity3.getWeight() >= 9.0d && StringUtils.containsChar(categorizationRuleEntity3.getKeywordToken(), ' '));
            case 4:
                CategorizationRuleEntity categorizationRuleEntity4 = (CategorizationRuleEntity) obj;
                RuntimeChecks.checkParameter(categorizationRuleEntity4, "it");
                return Boolean.valueOf(categorizationRuleEntity4.isUserDefined() && categorizationRuleEntity4.getWeight() >= 9.0d && StringUtils.containsChar(categorizationRuleEntity4.getKeywordToken(), ' '));
            case 5:
                CategorizationRuleEntity categorizationRuleEntity5 = (CategorizationRuleEntity) obj;
                RuntimeChecks.checkParameter(categorizationRuleEntity5, "it");
                return Boolean.valueOf(categorizationRuleEntity5.isUserDefined() && categorizationRuleEntity5.getWeight() >= 9.0d && StringUtils.containsChar(categorizationRuleEntity5.getKeywordToken(), ' '));
            case 6:
                Byte b = (Byte) obj;
                Object[] objArr = {b};
                b.byteValue();
                // Produces two uppercase, zero-padded hex digits: byte 10 gives "0A". A negative
                // byte is printed as unsigned, so -1 gives "FF". Kinds 12 to 16 format the same
                // way.
                return String.format("%02X", Arrays.copyOf(objArr, 1));
            case 7:
                // Integer division truncates toward zero: 10 gives 2 and -10 gives -2. Kind 8 is
                // identical.
                return Integer.valueOf(((Integer) obj).intValue() / 4);
            case 8:
                return Integer.valueOf(((Integer) obj).intValue() / 4);
            case 9:
                return Integer.valueOf(((Integer) obj).intValue() / 8);
            case 10:
                // Negates before dividing, and the division truncates toward zero, so 20 gives -2
                // and 7 gives 0.
                return Integer.valueOf(-((Integer) obj).intValue() / 8);
            case 11:
                ContextElement element = (ContextElement) obj;
                // Returns the element when it is a DispatcherElement and null otherwise, so a
                // context element can be checked for a dispatcher without a failing cast.
                if (element instanceof DispatcherElement) {
                    dispatcher = (DispatcherElement) element;
                } else {
                    dispatcher = null;
                }
                return dispatcher;
            case 12:
                Byte b2 = (Byte) obj;
                Object[] objArr2 = {b2};
                b2.byteValue();
                int keyVersion1 = LicenseCryptoManager.keyVersion;
                return String.format("%02X", Arrays.copyOf(objArr2, 1));
            case 13:
                Byte b3 = (Byte) obj;
                Object[] objArr3 = {b3};
                b3.byteValue();
                int keyVersion2 = LicenseCryptoManager.keyVersion;
                return String.format("%02X", Arrays.copyOf(objArr3, 1));
            case 14:
                Byte b4 = (Byte) obj;
                Object[] objArr4 = {b4};
                b4.byteValue();
                int keyVersion3 = LicenseCryptoManager.keyVersion;
                return String.format("%02X", Arrays.copyOf(objArr4, 1));
            case 15:
                Byte b5 = (Byte) obj;
                Object[] objArr5 = {b5};
                b5.byteValue();
                int keyVersion4 = LicenseCryptoManager.keyVersion;
                return String.format("%02X", Arrays.copyOf(objArr5, 1));
            case 16:
                Byte b6 = (Byte) obj;
                Object[] objArr6 = {b6};
                b6.byteValue();
                int keyVersion5 = LicenseCryptoManager.keyVersion;
                return String.format("%02X", Arrays.copyOf(objArr6, 1));
            case 17:
                CustomerLostRevenueInfo customerLostRevenueInfo = (CustomerLostRevenueInfo) obj;
                RuntimeChecks.checkParameter(customerLostRevenueInfo, "it");
                return customerLostRevenueInfo.getCustomerId();
            case 18:
                CategorySuggestion categorySuggestion = (CategorySuggestion) obj;
                RuntimeChecks.checkParameter(categorySuggestion, "it");
                return categorySuggestion.value;
            case 19:
                // Enter and exit combine a timed base transition with a slide by half the size
                ContentScope scope = (ContentScope) obj;
                RuntimeChecks.checkParameter(scope, "$this$AnimatedContent");
                // On the enter side, the base transition and the slide are built from the same
                // tween arguments, with duration 280.
                EnterAnim baseEnter = Transitions.enterWith(AnimSpecs.tween(280, 0, null, 6), 2);
                TweenAnimSpec enterSlideSpec = AnimSpecs.tween(280, 0, null, 6);
                // The enter offset comes from kind 20, a positive half. The exit offset comes from
                // kind 21, a negative half. The two slides therefore use offsets of opposite sign.
                ValueMapper valueMapper = new ValueMapper(20);
                OffsetLambda enterOffset = new OffsetLambda(2, valueMapper);
                EnterAnim enter = baseEnter.plus(new EnterAnim(new TransitionSpecData(null, new SlideSpec(enterOffset, enterSlideSpec), null, null, false, null, 61)));
                // The exit side is built the same way as the enter side, with duration 200 in
                // place of 280.
                ExitAnim baseExit = Transitions.exitWith(AnimSpecs.tween(200, 0, null, 6), 2);
                TweenAnimSpec exitSlideSpec = AnimSpecs.tween(200, 0, null, 6);
                ValueMapper valueMapper2 = new ValueMapper(21);
                OffsetLambda exitOffset = new OffsetLambda(3, valueMapper2);
                ExitAnim exit = baseExit.plus(new ExitAnim(new TransitionSpecData(null, new SlideSpec(exitOffset, exitSlideSpec), null, null, false, null, 61)));
                return new ContentSwap(enter, exit);
            case 20:
                // Halves the value, truncating toward zero: 300 gives 150 and 301 also gives 150.
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 21:
                // Negates the half: 300 gives -150. Kind 19 uses this as the exit slide offset.
                return Integer.valueOf(-((Integer) obj).intValue() / 2);
            case 22:
                ContentScope scope2 = (ContentScope) obj;
                RuntimeChecks.checkParameter(scope2, "$this$AnimatedContent");
                // Plain enter and exit transitions with no slide: enter lasts 250 and exit 150.
                // Kind 23 has the same shape with an enter of 200.
                return new ContentSwap(Transitions.enterWith(AnimSpecs.tween(250, 0, null, 6), 2), Transitions.exitWith(AnimSpecs.tween(150, 0, null, 6), 2));
            case 23:
                ContentScope scope3 = (ContentScope) obj;
                RuntimeChecks.checkParameter(scope3, "$this$AnimatedContent");
                return new ContentSwap(Transitions.enterWith(AnimSpecs.tween(200, 0, null, 6), 2), Transitions.exitWith(AnimSpecs.tween(150, 0, null, 6), 2));
            case 24:
                Integer integer = (Integer) obj;
                // Returns the argument unchanged. Because of the unboxing call, a null argument
                // fails here with a NullPointerException.
                integer.intValue();
                return integer;
            case 25:
                CustomerRow customerRow = (CustomerRow) obj;
                RuntimeChecks.checkParameter(customerRow, "it");
                return customerRow.id;
            case 26:
                // Normalised item name: trimmed, lower case, with \u0451 folded to \u0435
                String trimmed = StringUtils.trim(((TransactionItemEntity) obj).getRawItemName()).toString();
                Locale locale = Locale.ROOT;
                RuntimeChecks.checkExpression(locale, "ROOT");
                String lower = trimmed.toLowerCase(locale);
                RuntimeChecks.checkExpression(lower, "toLowerCase(...)");
                // After the fold, names that differ only in that letter map to the same string.
                return TextUtils2.replaceChar(lower, '\u0451', '\u0435');
            case 27:
                String str = (String) obj;
                RuntimeChecks.checkParameter(str, "it");
                return StringUtils.splitOn(str, '\n');
            case 28:
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                RuntimeChecks.checkParameter(receiver, "$this$semantics");
                PropertyRef[] properties = SemanticsProps.properties;
                SemanticsKey semanticsKey = SemanticsKeys.nodeKey;
                PropertyRef property = SemanticsProps.properties[3];
                // Stores a fresh NodeValue under nodeKey on the receiver. The branch itself
                // returns only the unit value, so this write is its whole effect.
                semanticsKey.setValue(receiver, new NodeValue());
                return UnitValue.INSTANCE;
            default:
                // Makes a value safe for a semicolon-separated line
                String str2 = (String) obj;
                RuntimeChecks.checkNotNull(str2);
                // Semicolons become commas, and CR, LF and double quotes become spaces. So 2;3
                // becomes 2,3, and a note over two lines comes out as one line.
                return TextUtils2.replaceChar(TextUtils2.replaceChar(TextUtils2.replaceChar(TextUtils2.replaceChar(str2, ';', ','), '\r', ' '), '\n', ' '), '\"', ' ');
        }
    }
}
