package app.core;

import androidx.compose.foundation.layout.a;
import androidx.compose.foundation.layout.c;
import app.core.D3;
import app.core.DA;
import app.core.E80;
import app.core.EA;
import app.core.FB;
import app.core.Fh;
import app.core.Fo;
import app.core.Gk0;
import app.core.L3;
import app.core.OU;
import app.core.Oz;
import app.core.Px;
import app.core.T10;
import app.core.U10;
import app.core.W7;
import app.core.Xi;
import app.core.Yi;
import app.core.Zg;
import app.core.Zg0;
import app.core.eg0;
import app.core.eh;
import app.core.fh;
import app.core.gj;
import app.core.gy;
import app.core.hO;
import app.core.j6;
import app.core.jD;
import app.core.kO;
import app.core.md0;
import app.core.nE;
import app.core.oj;
import app.core.ph;
import app.core.rh;
import app.core.t90;
import app.core.vy;
import app.core.wA;
import app.core.wp0;
import app.core.yM;
import app.core.yj0;


// The roles of ReceiptLambdas that no job in the build reaches yet, moved here with their lines
// unchanged: the list, category and licence-key labels. Back into ReceiptLambdas (src/main) with
// their callers. (The import-source rows 0, 1 and title 22 are back in ReceiptLambdas.)
final class ReceiptLambdasParts {
    private final int index;

    ReceiptLambdasParts(int index) {
        this.index = index;
    }

    public final Object k(Object composerObj, Object changed) {
        hO companion = hO.a;
        eg0 unit = eg0.a;
        switch (this.index) {
            // This body emits nothing whether or not the skip condition holds. Cases 10 and 21 are
            // identical copies.
            case 2:
                gj composer3 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.x()) {
                    composer3.L();
                }
                break;
            case 6:
                gj composer7 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer7.x()) {
                    // Icon-only body. The second argument of wA.a carries the text label, and case
                    // 8 reuses the same Fh.A() icon with a different label.
                    wA.a(Fh.A(), "Обучающий тур", null, ((eh) composer7.k(fh.a)).a, composer7, 48, 4);
                    break;
                } else {
                    composer7.L();
                    break;
                }
            case 7:
                gj composer8 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer8.x()) {
                    long fontSize10 = L3.r(11);
                    String text6 = "Все";
                    // Cases 7, 13 and 17 share this style: a size of 11, a 1 in the fourteenth
                    // argument, and the trailing ints 3078, 3456 and 118774. Case 9 shows the same
                    // word with every argument left at its default.
                    md0.b(text6, null, 0L, fontSize10, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer8, 3078, 3456, 118774);
                    break;
                } else {
                    composer8.L();
                    break;
                }
            case 8:
                gj composer9 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer9.x()) {
                    wA.a(Fh.A(), "Справка по матрице RFM", null, ((eh) composer9.k(fh.a)).a, composer9, 48, 4);
                    break;
                } else {
                    composer9.L();
                    break;
                }
            case 9:
                gj composer10 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer10.x()) {
                    String text7 = "Все";
                    // 6 with 131070 is the pattern here when only text is passed. Compare 3078
                    // with 131058 when a font size is added.
                    md0.b(text7, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                    break;
                } else {
                    composer10.L();
                    break;
                }
            case 10:
                gj composer11 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer11.x()) {
                    composer11.L();
                }
                break;
            case 11:
                gj composer12 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer12.x()) {
                    // Cached like the print icon, but in wp0.e. Each cached icon has its own
                    // static field, so they cannot overwrite one another.
                    EA icon5 = wp0.e;
                    if (icon5 == null) {
                        DA vectorBuilder3 = new DA("Filled.Add", false);
                        int fillType2 = Zg0.a;
                        E80 solidColorBrush3 = new E80(Zg.b);
                        gy pathBuilder3 = new gy(1);
                        pathBuilder3.i(19.0f, 13.0f);
                        pathBuilder3.f(-6.0f);
                        pathBuilder3.m(6.0f);
                        pathBuilder3.f(-2.0f);
                        pathBuilder3.m(-6.0f);
                        pathBuilder3.e(5.0f);
                        pathBuilder3.m(-2.0f);
                        pathBuilder3.f(6.0f);
                        pathBuilder3.l(5.0f);
                        pathBuilder3.f(2.0f);
                        pathBuilder3.m(6.0f);
                        pathBuilder3.f(6.0f);
                        pathBuilder3.m(2.0f);
                        pathBuilder3.a();
                        DA.a(vectorBuilder3, pathBuilder3.l, solidColorBrush3);
                        icon5 = vectorBuilder3.b();
                        wp0.e = icon5;
                    }
                    wA.a(icon5, "Добавить категорию", null, ((eh) composer12.k(fh.a)).a, composer12, 48, 4);
                    break;
                } else {
                    composer12.L();
                    break;
                }
            case 12:
                gj composer13 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer13.x()) {
                    String text8 = "Новая категория";
                    // Cases 12, 25 and 26 pass the same 2, the same 1, and the trailing ints 3078,
                    // 3120 and 120822. Changing one of them alone makes it drift from the other
                    // two.
                    md0.b(text8, null, 0L, L3.r(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer13, 3078, 3120, 120822);
                    break;
                } else {
                    composer13.L();
                    break;
                }
            case 13:
                gj composer14 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer14.x()) {
                    long fontSize11 = L3.r(11);
                    String text9 = "Красные <50%";
                    md0.b(text9, null, 0L, fontSize11, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer14, 3078, 3456, 118774);
                    break;
                } else {
                    composer14.L();
                    break;
                }
            case 14:
                gj composer15 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer15.x()) {
                    Px fontWeight6 = Px.q;
                    String text10 = "OK";
                    // No font size is passed here, so 196614 is 6 plus 196608 rather than starting
                    // from 3078. The last int is 8 higher than 131026.
                    md0.b(text10, null, ((eh) composer15.k(fh.a)).a, 0L, null, fontWeight6, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 196614, 0, 131034);
                    break;
                } else {
                    composer15.L();
                    break;
                }
            case 15:
                gj composer16 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer16.x()) {
                    EA icon6 = L3.o();
                    long tint = ((eh) composer16.k(fh.a)).a;
                    // A sized modifier is passed, so the ints are 432 and 0 instead of 48 and 4.
                    wA.a(icon6, "Редактировать", c.i(companion, 16), tint, composer16, 432, 0);
                    break;
                } else {
                    composer16.L();
                    break;
                }
            case 16:
                gj composer17 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer17.x()) {
                    EA icon7 = nE.w();
                    long tint2 = ((eh) composer17.k(fh.a)).w;
                    wA.a(icon7, "Безопасное удаление", c.i(companion, 16), tint2, composer17, 432, 0);
                    break;
                } else {
                    composer17.L();
                    break;
                }
            case 17:
                gj composer18 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer18.x()) {
                    long fontSize12 = L3.r(11);
                    String text11 = "Жёлтые 50–85%";
                    md0.b(text11, null, 0L, fontSize12, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer18, 3078, 3456, 118774);
                    break;
                } else {
                    composer18.L();
                    break;
                }
            case 18:
                gj composer19 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer19.x()) {
                    long color = ((eh) composer19.k(fh.a)).d;
                    Px fontWeight7 = Px.q;
                    long fontSize13 = L3.r(13);
                    String text12 = "🎉 В выбранном диапазоне нет сомнительных позиций!";
                    // Passing a modifier adds 48 to 199686, giving 199734. It also lowers the last
                    // int from 131026 to 131024.
                    md0.b(text12, a.h(companion, 16), color, fontSize13, null, fontWeight7, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 199734, 0, 131024);
                    break;
                } else {
                    composer19.L();
                    break;
                }
            case 19:
                gj composer20 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer20.x()) {
                    long fontSize14 = L3.r(13);
                    long color2 = ((eh) composer20.k(fh.a)).s;
                    String text13 = "Анонимные покупки (чеки без карты) не обнаружены";
                    md0.b(text13, a.h(companion, 16), color2, fontSize14, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 3126, 0, 131056);
                    break;
                } else {
                    composer20.L();
                    break;
                }
            case 20:
                gj composer21 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer21.x()) {
                    long color3 = ((eh) composer21.k(fh.a)).s;
                    // This is the only text in the file that uses Px.o_3 as its weight. Every
                    // other weighted text uses Px.q, except the PRO notice, which uses Px.p.
                    Px fontWeight8 = Px.o_3;
                    long fontSize15 = L3.r(11);
                    String text14 = "ℹ️ Менее 4 покупок — данных пока недостаточно для надёжного прогноза оттока";
                    md0.b(text14, a.h(companion, 8), color3, fontSize15, null, fontWeight8, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 199734, 0, 131024);
                    break;
                } else {
                    composer21.L();
                    break;
                }
            case 21:
                gj composer22 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) == 2 && composer22.x()) {
                    composer22.L();
                }
                break;
            case 24:
                gj composer24 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer24.x()) {
                    // Identical to the default branch, which also serves index 29. Changing one
                    // without the other makes the two close buttons differ.
                    wA.a(wp0.u(), "Закрыть", null, ((eh) composer24.k(fh.a)).s, composer24, 48, 4);
                    break;
                } else {
                    composer24.L();
                    break;
                }
            case 25:
                gj composer25 = (gj) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer25.x()) {
                    String text16 = "Введите лицензионный ключ";
                    md0.b(text16, null, 0L, L3.r(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer25, 3078, 3120, 120822);
                    break;
                } else {
                    composer25.L();
                    break;
                }
            case 26:
                return licenseKeyPlaceholder(composerObj, changed);
            case 27:
                return placeholderIcon(composerObj, changed);
            case 28:
                return pasteFromClipboardButton(composerObj, changed);
        }
        return unit;
    }

    /**
     * Shows a fixed sample string in the same style as the titles of cases 12 and 25.
     */
    private final Object licenseKeyPlaceholder(Object composerObj, Object changed) {
        gj composer = (gj) composerObj;
        if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
            // A display placeholder only. The text is not parsed or checked here.
            String text = "RFMPRO.RFM-XXXX-YYYY...";
            md0.b(text, null, 0L, L3.r(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
        } else {
            composer.L();
        }
        return eg0.a;
    }

    /**
     * The tint is passed as 0L and the trailing ints are 432 and 8, the same pattern as the paste
     * button. The label is null.
     */
    private final Object placeholderIcon(Object composerObj, Object changed) {
        gj composer = (gj) composerObj;
        if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
            wA.a(yj0.m(), null, c.i(hO.a, 18), 0L, composer, 432, 8);
        } else {
            composer.L();
        }
        return eg0.a;
    }

    private final Object pasteFromClipboardButton(Object composerObj, Object changed) {
        gj composer = (gj) composerObj;
        if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
            // L3.i is a separate field from L3.l, which caches the print icon. Reusing one field
            // for both would show the wrong icon.
            EA icon = L3.i;
            if (icon == null) {
                DA vectorBuilder = new DA("Filled.ContentPaste", false);
                int fillType = Zg0.a;
                E80 solidColorBrush = new E80(Zg.b);
                gy pathBuilder = new gy(1);
                pathBuilder.i(19.0f, 2.0f);
                pathBuilder.f(-4.18f);
                // Path built once, as for the other icons. After this it is attached, stored in
                // L3.i, and reused on later calls.
                pathBuilder.b(14.4f, 0.84f, 13.3f, 0.0f, 12.0f, 0.0f);
                pathBuilder.c(-1.3f, 0.0f, -2.4f, 0.84f, -2.82f, 2.0f);
                pathBuilder.g(5.0f, 2.0f);
                pathBuilder.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.m(16.0f);
                pathBuilder.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.f(14.0f);
                pathBuilder.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.g(21.0f, 4.0f);
                pathBuilder.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.a();
                pathBuilder.i(12.0f, 2.0f);
                pathBuilder.c(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                pathBuilder.k(-0.45f, 1.0f, -1.0f, 1.0f);
                pathBuilder.k(-1.0f, -0.45f, -1.0f, -1.0f);
                pathBuilder.k(0.45f, -1.0f, 1.0f, -1.0f);
                pathBuilder.a();
                pathBuilder.i(19.0f, 20.0f);
                pathBuilder.g(5.0f, 20.0f);
                pathBuilder.g(5.0f, 4.0f);
                pathBuilder.f(2.0f);
                pathBuilder.m(3.0f);
                pathBuilder.f(10.0f);
                pathBuilder.g(17.0f, 4.0f);
                pathBuilder.f(2.0f);
                pathBuilder.m(16.0f);
                pathBuilder.a();
                DA.a(vectorBuilder, pathBuilder.l, solidColorBrush);
                icon = vectorBuilder.b();
                L3.i = icon;
            }
            String text = "Вставить из буфера";
            // The visible label is passed as wA.a's second argument, the same way the close and
            // help icons carry theirs.
            wA.a(icon, text, c.i(hO.a, 18), 0L, composer, 432, 8);
        } else {
            composer.L();
        }
        return eg0.a;
    }
}
