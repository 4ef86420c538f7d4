package app.core;

import app.core.FB;
import app.core.Gk0;
import app.core.Kb;
import app.core.LY;
import app.core.OU;
import app.core.Px;
import app.core.W7;
import app.core.Xi;
import app.core.Yi;
import app.core.eg0;
import app.core.eh;
import app.core.gj;
import app.core.hO;
import app.core.j6;
import app.core.jD;
import app.core.kO;
import app.core.lc;
import app.core.oj;
import app.core.ph;
import app.core.rh;
import app.core.vy;

/**
 * One shared instance per index 0–29; k picks the UI piece by index, and the constants differ only
 * in that number.
 */
public final class ScreenRenderer implements vy {
    public static final ScreenRenderer ReportTitle = new ScreenRenderer(0);
    public static final ScreenRenderer ContactsHeader = new ScreenRenderer(1);
    public static final ScreenRenderer AddressLine = new ScreenRenderer(2);
    public static final ScreenRenderer LocationIcon = new ScreenRenderer(3);
    public static final ScreenRenderer FooterText = new ScreenRenderer(4);
    public static final ScreenRenderer ThanksMessage = new ScreenRenderer(5);
    public static final ScreenRenderer BackButton = new ScreenRenderer(6);
    public static final ScreenRenderer OrganizationName = new ScreenRenderer(7);
    public static final ScreenRenderer InnExample = new ScreenRenderer(8);
    public static final ScreenRenderer BusinessIcon = new ScreenRenderer(9);
    public static final ScreenRenderer InnOgrnLabel = new ScreenRenderer(10);
    public static final ScreenRenderer PhoneNumber = new ScreenRenderer(11);
    public static final ScreenRenderer DescriptionIcon = new ScreenRenderer(12);
    public static final ScreenRenderer MainScaffold = new ScreenRenderer(13);
    public static final ScreenRenderer TokenTitle = new ScreenRenderer(14);
    public static final ScreenRenderer TokenPlaceholder = new ScreenRenderer(15);
    public static final ScreenRenderer EmptyStateIcon = new ScreenRenderer(16);
    public static final ScreenRenderer EmptyStateImage = new ScreenRenderer(17);
    public static final ScreenRenderer IntegrationsTitle = new ScreenRenderer(18);
    public static final ScreenRenderer BackButtonIcon = new ScreenRenderer(19);
    public static final ScreenRenderer BearerToken = new ScreenRenderer(20);
    public static final ScreenRenderer TokenExample = new ScreenRenderer(21);
    public static final ScreenRenderer SpacedIcon = new ScreenRenderer(22);
    public static final ScreenRenderer SpacedIcon2 = new ScreenRenderer(23);
    public static final ScreenRenderer SearchExitLabel = new ScreenRenderer(24);
    public static final ScreenRenderer SearchClearLabel = new ScreenRenderer(25);
    public static final ScreenRenderer SearchCloseLabel = new ScreenRenderer(26);
    public static final ScreenRenderer CloseLabel = new ScreenRenderer(27);
    public static final ScreenRenderer EmptyReport = new ScreenRenderer(28);
    public static final ScreenRenderer CsvImport = new ScreenRenderer(29);
    /**
     * The constants use 0–29, but k only has cases 0–28. Index 29 and any other value, such as a
     * negative one, fall to the default branch and draw the CSV import row.
     */
    public final int index;

    /**
     * Public and unchecked, so new ScreenRenderer(99) is accepted and renders the same as
     * CsvImport.
     */
    public ScreenRenderer(int i) {
        this.index = i;
    }

    // Each case renders one piece of UI; it is skipped when nothing changed and the composer allows skipping.
    @Override
    public final Object k(Object p1, Object p2) {
        // modifier is the base of every size and padding chain below; unit is what every branch
        // returns, whether it renders or skips.
        hO modifier = hO.a;
        eg0 unit = eg0.a;
        // Only the low two bits of p2 matter in each case. For example, 6 & 3 == 2 lets the branch
        // skip, while 3 & 3 == 3 and 0 & 3 == 0 always render.
        switch (this.index) {
            case 0: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                // p1 must be a gj and p2 a Number. Any other types fail the casts before anything
                // is drawn.
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("Брендирование отчетов", null, 0L, StateFactory.colorOf(18), null, Px.q, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199686, 3072, 122838);
                }
                return unit;
            }
            case 1: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("Контакты для шапки отчета", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 6, 3120, 120830);
                }
                return unit;
            }
            case 2: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("г. Москва, ул. Ленина 1, +7 (999) 000-00-00", null, 0L, StateFactory.colorOf(13), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 3: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The icon lives in a static field, so it is built on the first render and
                    // reused after that. Setting the field back to null makes the next render
                    // rebuild it.
                    VectorIcon locationOn = AppIcons.locationOn;
                    // Build the icon once and cache it.
                    if (locationOn == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.LocationOn", false);
                        int fillType = VectorDefaults.fillType;
                        SolidBrush brush = new SolidBrush(ColorConstants.black);
                        VectorPath path = new VectorPath(1);
                        // Outer pin outline: it starts at the top point (12,2), runs down through
                        // two curves to the tip at (12,22), and comes back up to the start.
                        path.moveTo(12.0F, 2.0F);
                        path.curveTo(8.13F, 2.0F, 5.0F, 5.13F, 5.0F, 9.0F);
                        path.curveToRelative(0.0F, 5.25F, 7.0F, 13.0F, 7.0F, 13.0F);
                        path.smoothCurveToRelative(7.0F, -7.75F, 7.0F, -13.0F);
                        path.curveToRelative(0.0F, -3.87F, -3.13F, -7.0F, -7.0F, -7.0F);
                        path.close();
                        // Inner hole: a circle centred at (12,9) with radius 2.5. It starts at its
                        // bottom point 11.5 = 9 + 2.5, and four quarter curves of 2.5 each bring
                        // it back.
                        path.moveTo(12.0F, 11.5F);
                        path.curveToRelative(-1.38F, 0.0F, -2.5F, -1.12F, -2.5F, -2.5F);
                        path.smoothCurveToRelative(1.12F, -2.5F, 2.5F, -2.5F);
                        path.smoothCurveToRelative(2.5F, 1.12F, 2.5F, 2.5F);
                        path.smoothCurveToRelative(-1.12F, 2.5F, -2.5F, 2.5F);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, brush);
                        // The chained assignment stores the new icon and also uses it for this
                        // frame, so the first render needs no second read of the field.
                        locationOn = AppIcons.locationOn = builder.build();
                    }
                    IconViews.icon(locationOn, null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 4: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("Текст в подвале документа", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 5: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("Благодарим за сотрудничество! Отчет сформирован автоматически.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 6: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    IconViews.icon(AppIcons.getArrowBack(), "Назад", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 7: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("Название организации", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 6, 3120, 120830);
                }
                return unit;
            }
            case 8: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("например, ИП Иванов И.И. или ООО «АвтоМир»", null, 0L, StateFactory.colorOf(13), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 9: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Same build-once cache as the location icon, but the field lives on DbUtil.
                    VectorIcon business = DbUtil.business;
                    // Build the icon once and cache it.
                    if (business == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Business", false);
                        int fillType = VectorDefaults.fillType;
                        SolidBrush brush = new SolidBrush(ColorConstants.black);
                        VectorPath path = new VectorPath(1);
                        // Building outline: from (12,7) up to (12,3), left to (2,3), down 18 to y
                        // = 21, right 20 to x = 22, up to y = 7, and back to the start.
                        path.moveTo(12.0F, 7.0F);
                        path.lineTo(12.0F, 3.0F);
                        path.lineTo(2.0F, 3.0F);
                        path.verticalLineToRelative(18.0F);
                        path.horizontalLineToRelative(20.0F);
                        path.lineTo(22.0F, 7.0F);
                        path.lineTo(12.0F, 7.0F);
                        path.close();
                        // Each of the following subpaths is a 2×2 window. This first one covers x
                        // 4–6, y 17–19, and the column steps up by 4: 19, 15, 11, 7.
                        path.moveTo(6.0F, 19.0F);
                        path.lineTo(4.0F, 19.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(6.0F, 15.0F);
                        path.lineTo(4.0F, 15.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(6.0F, 11.0F);
                        path.lineTo(4.0F, 11.0F);
                        path.lineTo(4.0F, 9.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(6.0F, 7.0F);
                        path.lineTo(4.0F, 7.0F);
                        path.lineTo(4.0F, 5.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        // Second window column, x 8–10, with the same four rows as the first.
                        path.moveTo(10.0F, 19.0F);
                        path.lineTo(8.0F, 19.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(10.0F, 15.0F);
                        path.lineTo(8.0F, 15.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(10.0F, 11.0F);
                        path.lineTo(8.0F, 11.0F);
                        path.lineTo(8.0F, 9.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(10.0F, 7.0F);
                        path.lineTo(8.0F, 7.0F);
                        path.lineTo(8.0F, 5.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        // Right wing: from (20,19) left 8 to x = 12, zigzags up in 2-unit notches
                        // to (12,9), then goes right 8 and down 10 back to the start.
                        path.moveTo(20.0F, 19.0F);
                        path.horizontalLineToRelative(-8.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.lineTo(12.0F, 9.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.verticalLineToRelative(10.0F);
                        path.close();
                        // Two 2×2 windows inside the right wing at x 16–18, y 11–13 and y 15–17.
                        path.moveTo(18.0F, 11.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.close();
                        path.moveTo(18.0F, 15.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, brush);
                        business = DbUtil.business = builder.build();
                    }
                    IconViews.icon(business, null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 10: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("ИНН / ОГРН", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 6, 3120, 120830);
                }
                return unit;
            }
            case 11: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("7701234567", null, 0L, StateFactory.colorOf(13), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 12: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Same build-once cache, held in LY.e. A fresh instance is built only while
                    // that field reads null.
                    VectorIcon description = LY.e;
                    // Build the icon once and cache it.
                    if (description == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Description", false);
                        int fillType = VectorDefaults.fillType;
                        SolidBrush brush = new SolidBrush(ColorConstants.black);
                        VectorPath path = new VectorPath(1);
                        // Page outline: from (14,2) left to (6,2) with rounded corners of about 1
                        // unit, down to y = 22, across to x = 20. The last step, (-6,-6), cuts the
                        // top-right corner from (20,8) back to (14,2).
                        path.moveTo(14.0F, 2.0F);
                        path.lineTo(6.0F, 2.0F);
                        path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.lineTo(4.0F, 20.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 1.99F, 2.0F);
                        path.lineTo(18.0F, 22.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.lineTo(20.0F, 8.0F);
                        path.lineToRelative(-6.0F, -6.0F);
                        path.close();
                        // Two 8×2 text bars, x 8–16, at y 16–18 and y 12–14.
                        path.moveTo(16.0F, 18.0F);
                        path.lineTo(8.0F, 18.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(16.0F, 14.0F);
                        path.lineTo(8.0F, 14.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        // Folded-corner triangle with corners (13,3.5), (18.5,9) and (13,9). It
                        // sits inside the cut made by the outline's last step.
                        path.moveTo(13.0F, 9.0F);
                        path.lineTo(13.0F, 3.5F);
                        path.lineTo(18.5F, 9.0F);
                        path.lineTo(13.0F, 9.0F);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, brush);
                        description = LY.e = builder.build();
                    }
                    IconViews.icon(description, null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 13: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    BoxPolicy boxPolicy = lc.e(Alignments.Center, false);
                    // keyHash, locals and the materialized modifier are all read before U(), as in
                    // every node block in this class.
                    int keyHash = composer.P;
                    OU locals = composer.m();
                    kO materialized = Images.materialize(composer, modifier);
                    Yi.b.getClass();
                    oj constructor = Xi.b;
                    // Emit the layout node, creating it only while inserting.
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    Gk0.R(boxPolicy, composer, Xi.f);
                    Gk0.R(locals, composer, Xi.e);
                    NodeUpdate setKeyHash = Xi.g;
                    // The key hash is written only when composer.O is set or when jD.j returns
                    // false for the current keyHash. Other passes leave it untouched.
                    if (composer.O || !jD.j(composer.G(), keyHash)) {
                        j6.p(keyHash, composer, keyHash, setKeyHash);
                    }
                    Gk0.R(materialized, composer, Xi.d);
                    VectorIcon icon = StatusIcons.getStatusIcon();
                    long tint = ((eh) composer.k(LocalThemeColors.localThemeColors)).d;
                    // The only child of this box: the status icon at size 22, tinted from theme
                    // field d.
                    IconViews.icon(icon, null, androidx.compose.foundation.layout.c.i(modifier, 22), tint, composer, 432, 0);
                    // Closes the node opened by U() above. Every U() in this class is matched by
                    // exactly one p(true).
                    composer.p(true);
                }
                return unit;
            }
            case 14: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("Bearer API-Токен МойСклад", null, 0L, StateFactory.colorOf(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 15: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // A fixed placeholder string. It is not read from any stored value.
                    Texts.text("3b8f1c9...", null, 0L, StateFactory.colorOf(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 16: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Cases 16, 17 and 23 are identical (logo at 18); case 22 differs only in size
                    // 20. Editing one does not change the others.
                    IconViews.icon(Images.getLogo(), null, androidx.compose.foundation.layout.c.i(modifier, 18), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 17: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    IconViews.icon(Images.getLogo(), null, androidx.compose.foundation.layout.c.i(modifier, 18), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 18: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("Интеграции и кассы", null, 0L, StateFactory.colorOf(18), null, Px.q, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199686, 3120, 120790);
                }
                return unit;
            }
            case 19: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Same as case 6. The two are separate indexes, so a change to one must be
                    // copied by hand.
                    IconViews.icon(AppIcons.getArrowBack(), "Назад", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 20: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Same text and style as case 14.
                    Texts.text("Bearer API-Токен МойСклад", null, 0L, StateFactory.colorOf(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 21: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    Texts.text("например, 3b8f1c9...", null, 0L, StateFactory.colorOf(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 22: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    IconViews.icon(Images.getLogo(), null, androidx.compose.foundation.layout.c.i(modifier, 20), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 23: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    IconViews.icon(Images.getLogo(), null, androidx.compose.foundation.layout.c.i(modifier, 18), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 24: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    VectorIcon icon = AppIcons.getArrowBack();
                    // The tint comes from theme field a, unlike the close icons in cases 26 and
                    // 27, which use field s.
                    long tint = ((eh) composer.k(LocalThemeColors.localThemeColors)).a;
                    IconViews.icon(icon, "Выйти из поиска", androidx.compose.foundation.layout.c.i(modifier, 20), tint, composer, 432, 0);
                }
                return unit;
            }
            case 25: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The clear icon passes 0L as tint with flags 432, 8, while case 26 passes a
                    // theme tint with 432, 0. The two cases differ in both.
                    IconViews.icon(DbUtil.closeIcon(), "Очистить поиск", androidx.compose.foundation.layout.c.i(modifier, 18), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 26: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    VectorIcon icon = DbUtil.closeIcon();
                    long tint = ((eh) composer.k(LocalThemeColors.localThemeColors)).s;
                    IconViews.icon(icon, "Закрыть поиск", androidx.compose.foundation.layout.c.i(modifier, 18), tint, composer, 432, 0);
                }
                return unit;
            }
            case 27: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    IconViews.icon(DbUtil.closeIcon(), "Закрыть", null, ((eh) composer.k(LocalThemeColors.localThemeColors)).s, composer, 48, 4);
                }
                return unit;
            }
            case 28: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The padded modifier goes to the column itself; the icon below builds its
                    // size from the bare modifier, not from this padded one.
                    kO padded = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.c.c(modifier, 1.0F), 24);
                    Kb horizontal = Alignments.CenterHorizontally;
                    rh columnPolicy = ph.a(W7.g(10), horizontal, composer, 54);
                    int keyHash = composer.P;
                    OU locals = composer.m();
                    kO materialized = Images.materialize(composer, padded);
                    Yi.b.getClass();
                    oj constructor = Xi.b;
                    // Emit the column node, creating it only while inserting.
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    Gk0.R(columnPolicy, composer, Xi.f);
                    Gk0.R(locals, composer, Xi.e);
                    NodeUpdate setKeyHash = Xi.g;
                    if (composer.O || !jD.j(composer.G(), keyHash)) {
                        j6.p(keyHash, composer, keyHash, setKeyHash);
                    }
                    Gk0.R(materialized, composer, Xi.d);
                    // The column's children are an icon at size 48, a title, and a body text, in
                    // that order.
                    VectorIcon icon = Gk0.E();
                    long tint = FB.d(4281236786L);
                    IconViews.icon(icon, null, androidx.compose.foundation.layout.c.i(modifier, 48), tint, composer, 3504, 0);
                    // colorOf results fill the size and line-height slots here: 17 for the title
                    // size, 13 for the body size, and 18 for the body line height.
                    long titleSize = StateFactory.colorOf(17);
                    Px weight = Px.q;
                    ThemeLocal colors = LocalThemeColors.localThemeColors;
                    Texts.text("Рисков оттока не обнаружено", null, ((eh) composer.k(colors)).q, titleSize, null, weight, null, 0L, null, new TextAlignStyle(3), 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 130514);
                    long bodySize = StateFactory.colorOf(13);
                    long bodyColor = ((eh) composer.k(colors)).s;
                    long bodyLineHeight = StateFactory.colorOf(18);
                    Texts.text("Все постоянные клиенты совершают покупки в пределах своего привычного цикла.", null, bodyColor, bodySize, null, null, null, 0L, null, new TextAlignStyle(3), bodyLineHeight, 0, false, 0, 0, null, null, composer, 3078, 6, 129522);
                    // Closes the single column opened above.
                    composer.p(true);
                }
                return unit;
            }
            default: {
                gj composer = (gj) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Padding 14 goes to the row; the nested column later materializes the bare
                    // modifier instead.
                    kO padded = androidx.compose.foundation.layout.a.h(modifier, 14);
                    RowAlignment vertical = Alignments.CenterVertically;
                    RowPolicy rowPolicy = RowPolicies.create(W7.a, vertical, composer, 48);
                    int keyHash = composer.P;
                    OU locals = composer.m();
                    kO materialized = Images.materialize(composer, padded);
                    Yi.b.getClass();
                    oj constructor = Xi.b;
                    // Emit the row node, creating it only while inserting.
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    // The setters are kept in locals because the nested column below reuses the
                    // same four, along with the same constructor.
                    NodeUpdate setPolicy = Xi.f;
                    Gk0.R(rowPolicy, composer, setPolicy);
                    NodeUpdate setLocals = Xi.e;
                    Gk0.R(locals, composer, setLocals);
                    NodeUpdate setKeyHash = Xi.g;
                    if (composer.O || !jD.j(composer.G(), keyHash)) {
                        j6.p(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeUpdate setModifier = Xi.d;
                    Gk0.R(materialized, composer, setModifier);
                    VectorIcon icon = jD.C();
                    ThemeLocal colors = LocalThemeColors.localThemeColors;
                    IconViews.icon(icon, null, null, ((eh) composer.k(colors)).a, composer, 48, 4);
                    // This spacer sits between the icon and the text column. Moving it changes the
                    // order of the row's children.
                    AppIcons.spacer(composer, androidx.compose.foundation.layout.c.m(modifier, 12));
                    // Nested column holding the two text lines.
                    rh columnPolicy = ph.a(W7.c, Alignments.Start, composer, 0);
                    // Read after the row's setters run, so this key hash belongs to the nested
                    // column and is compared on its own.
                    int columnKeyHash = composer.P;
                    OU columnLocals = composer.m();
                    kO columnModifier = Images.materialize(composer, modifier);
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    Gk0.R(columnPolicy, composer, setPolicy);
                    Gk0.R(columnLocals, composer, setLocals);
                    // Same rule as the row: written only when composer.O is set or when jD.j
                    // returns false for columnKeyHash.
                    if (composer.O || !jD.j(composer.G(), columnKeyHash)) {
                        j6.p(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    Gk0.R(columnModifier, composer, setModifier);
                    Px weight = Px.q;
                    long titleSize = StateFactory.colorOf(14);
                    Texts.text("Выбрать файлы CSV / XLSX на устройстве", null, ((eh) composer.k(colors)).q, titleSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    long hintSize = StateFactory.colorOf(11);
                    Texts.text("Можно выделить сразу несколько файлов в Проводнике", null, ((eh) composer.k(colors)).s, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    // The first p(true) closes the nested column and the second closes the row.
                    // Dropping either leaves the row still open when k returns.
                    composer.p(true);
                    composer.p(true);
                }
                return unit;
            }
        }
    }
}
