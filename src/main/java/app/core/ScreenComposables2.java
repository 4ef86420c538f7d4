/*
 * Draws the label content of several screens' buttons. Each static constant is a Function3 that
 * fixes one id, and invoke switches on that id. invoke is called with the button's RowScope, the
 * Composer and the change mask, and emits the text for that id, plus an arrow for id 17. Only ids
 * 8, 9, 16, 17, 18 and 25 have branches; for any other id invoke emits nothing and returns Unit.
 * Colours are fetched from LocalThemeColors helpers that take the composer.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each constant is one shared instance, so a caller passes the same object on every composition.
 * The constants hold ids 0 to 29 in declaration order, and the constant's name is the only link
 * between an id and its role.
 */
public final class ScreenComposables2 implements Function3 {
    public static final ScreenComposables2 DELETE_BUTTON = new ScreenComposables2(0);
    public static final ScreenComposables2 REPORT_FORMS_INFO_CARD = new ScreenComposables2(1);
    public static final ScreenComposables2 CASH_WIZARD_BUTTON = new ScreenComposables2(2);
    public static final ScreenComposables2 BORDERED_CARD_ITEM = new ScreenComposables2(3);
    public static final ScreenComposables2 MARKUP_HEADER_ITEM = new ScreenComposables2(4);
    public static final ScreenComposables2 CANCEL_BUTTON = new ScreenComposables2(5);
    public static final ScreenComposables2 EXPORT_REPORT_BUTTON = new ScreenComposables2(6);
    public static final ScreenComposables2 RECEIPTS_HEADER_ITEM = new ScreenComposables2(7);
    public static final ScreenComposables2 GOT_IT_HINT_BUTTON = new ScreenComposables2(8);
    public static final ScreenComposables2 REMOVE_LIMIT_BUTTON = new ScreenComposables2(9);
    public static final ScreenComposables2 EMPTY_ITEMS_TEXT = new ScreenComposables2(10);
    public static final ScreenComposables2 CANCEL_BUTTON_2 = new ScreenComposables2(11);
    public static final ScreenComposables2 OK_BUTTON = new ScreenComposables2(12);
    public static final ScreenComposables2 RESET_BUTTON = new ScreenComposables2(13);
    public static final ScreenComposables2 POPULAR_CATEGORIES_HEADER = new ScreenComposables2(14);
    public static final ScreenComposables2 LIST_CARD_ITEM = new ScreenComposables2(15);
    public static final ScreenComposables2 SKIP_BUTTON = new ScreenComposables2(16);
    public static final ScreenComposables2 NEXT_BUTTON = new ScreenComposables2(17);
    public static final ScreenComposables2 START_BUTTON = new ScreenComposables2(18);
    public static final ScreenComposables2 DONE_BUTTON = new ScreenComposables2(19);
    public static final ScreenComposables2 GOT_IT_BUTTON = new ScreenComposables2(20);
    public static final ScreenComposables2 ACCENT_CARD_ITEM = new ScreenComposables2(21);
    public static final ScreenComposables2 CLOSE_BUTTON = new ScreenComposables2(22);
    public static final ScreenComposables2 CLOSE_BUTTON_2 = new ScreenComposables2(23);
    public static final ScreenComposables2 CANCEL_BUTTON_3 = new ScreenComposables2(24);
    public static final ScreenComposables2 TRY_PRO_BUTTON = new ScreenComposables2(25);
    public static final ScreenComposables2 COPY_BUTTON = new ScreenComposables2(26);
    public static final ScreenComposables2 GET_ACTIVATION_KEY_BUTTON = new ScreenComposables2(27);
    public static final ScreenComposables2 STOCK_AND_PRICE_BUTTON = new ScreenComposables2(28);
    public static final ScreenComposables2 ADD_TO_PURCHASE_BUTTON = new ScreenComposables2(29);
    /**
     * Read by invoke on every call. It is final and set only in the constructor.
     */
    public final int $$classId;

    public ScreenComposables2(int i) {
        this.$$classId = i;
    }

    /**
     * Casts obj to RowScope, obj2 to Composer and obj3 to a Number. A null scope makes
     * checkNotNullParameter throw, and a wrong argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The companion is used only by branch 17, as the base for the spacer width and icon size.
        Modifier.Companion companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.$$classId) {
            // Hint button: 'Понятно' ('Got it') in the theme's textSecondary.
            case 8:
                RowScope $this$TextButton2 = (RowScope) obj;
                Composer composer9 = (Composer) obj2;
                int $changed9 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton2, "$this$TextButton");
                // Skips only when $changed & 17 equals 16 and the composer allows skipping. For
                // example 16 skips, while 17 or 0 redraws.
                if (($changed9 & 17) == 16 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    TextKt.text("Понятно", null, LocalThemeColors.textSecondary(composer9, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131066);
                }
                return unit;
            // Limit button: 'Снять лимит' ('Remove limit') in bold at 12 sp.
            case 9:
                RowScope $this$Button3 = (RowScope) obj;
                Composer composer10 = (Composer) obj2;
                int $changed10 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$Button3, "$this$Button");
                if (($changed10 & 17) == 16 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    TextKt.text("Снять лимит", null, 0L, TextUnits.sp(12), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 199686, 0, 131030);
                }
                return unit;
            // Onboarding skip button: 'Пропустить' ('Skip'), semibold 13 sp in textSecondary.
            case 16:
                RowScope $this$TextButton5 = (RowScope) obj;
                Composer composer17 = (Composer) obj2;
                int $changed17 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton5, "$this$TextButton");
                if (($changed17 & 17) == 16 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    long j9 = LocalThemeColors.textSecondary(composer17, 0);
                    TextKt.text("Пропустить", null, j9, TextUnits.sp(13), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 199686, 0, 131026);
                }
                return unit;
            // Onboarding next button: the bold label 'Далее' ('Next'), a spacer 6 wide and a
            // forward arrow of size 18. They are emitted in that order, so the arrow follows the
            // text.
            case 17:
                RowScope $this$Button5 = (RowScope) obj;
                Composer composer18 = (Composer) obj2;
                int $changed18 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$Button5, "$this$Button");
                if (($changed18 & 17) == 16 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    TextKt.text("Далее", null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 196614, 0, 131038);
                    SpacerKt.Spacer(Modifiers.width(companion, 6), composer18, 0);
                    Icon.show(ArrowIcons.arrowForwardIcon(), null, Modifiers.size(companion, 18), 0L, composer18, 432, 8);
                }
                return unit;
            // Final onboarding button: 'Начать работу' ('Get started') in bold at 15 sp.
            case 18:
                RowScope $this$Button6 = (RowScope) obj;
                Composer composer19 = (Composer) obj2;
                int $changed19 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$Button6, "$this$Button");
                if (($changed19 & 17) == 16 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    FontWeight bold4 = FontWeight.Companion.getBold();
                    TextKt.text("Начать работу", null, 0L, TextUnits.sp(15), null, bold4, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 199686, 0, 131030);
                }
                return unit;
            // Trial offer button: the bold 13.5 sp label 'Попробовать PRO бесплатно (3 дня)' ('Try
            // PRO free (3 days)') in textPrimary, with a symbol before it.
            case 25:
                RowScope $this$OutlinedButton2 = (RowScope) obj;
                Composer composer26 = (Composer) obj2;
                int $changed26 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton2, "$this$OutlinedButton");
                if (($changed26 & 17) == 16 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    FontWeight bold5 = FontWeight.Companion.getBold();
                    long jSp5 = TextUnits.sp(13.5d);
                    long j11 = LocalThemeColors.textPrimary(composer26, 0);
                    TextKt.text("\ud83c\udf81 Попробовать PRO бесплатно (3 дня)", null, j11, jSp5, null, bold5, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer26, 199686, 0, 131026);
                }
                return unit;
        }
        // Ids with no branch above end here and draw nothing.
        return unit;
    }
}
