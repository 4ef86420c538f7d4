/*
 * Renders thirty small pieces of a Jetpack Compose screen: text labels, icons, and three laid-out
 * groups (a centered box, a column and a row holding a nested column). Each static instance
 * carries only an integer index, and invoke(composer, changed) switches on that index to emit its
 * piece, so one class stands in for many separate lambdas. The only state shared across calls is
 * the VectorIcons static fields, which cache three hand-built vector icons after their first use.
 * Every branch that emits a layout node follows the same call order: read key hash, locals and
 * modifier, open the node, set its properties, emit children, then close it.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Instances differ only by index. invoke casts p1 to Composer and p2 to Number with no checks, so
 * a call with any other argument types throws ClassCastException before anything is drawn.
 */
public final class ScreenRenderer implements Function2 {
    /**
     * Each constant passes the case number that invoke will run. The case body, not the constant's
     * name, decides what is drawn. For example, MainScaffold runs case 13 and draws only a
     * centered check icon, and EmptyStateIcon runs case 16 and draws a lock icon.
     */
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
    /**
     * Index 29 has no case label, so CsvImport runs the default branch, which draws the row with
     * the add icon and the two file-picking lines.
     */
    public static final ScreenRenderer CsvImport = new ScreenRenderer(29);
    /**
     * Fixed at construction and read only by the switch in invoke. Any value without its own case
     * label, including negatives and anything above 28, falls to the default branch.
     */
    public final int index;

    /**
     * The constructor is public, so callers can create instances beyond the constants. Any such
     * instance with an index outside 0..28 renders the same row as CsvImport.
     */
    public ScreenRenderer(int i) {
        this.index = i;
    }

    // Each case renders one piece of UI; it is skipped when nothing changed and the composer allows skipping.
    @Override
    public final Object invoke(Object p1, Object p2) {
        // The empty Modifier.Companion is the base of every size, padding and width chain below.
        // It is also materialized unchanged for the box in case 13 and for the nested column in
        // the default branch.
        Modifier.Companion modifier = Modifier.Companion;
        // Every branch returns this one Unit value, including branches that skip, so callers
        // always get Unit back.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports skipping. For example, changed = 6 gives 6 & 3 = 2, so it skips
                // if allowed. changed = 0 or 1 gives 0 or 1, so the body always runs. The same
                // test opens every case.
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The heading text is passed at 18 sp with SemiBold weight. The trailing
                    // integer arguments are passed through to TextKt.text exactly as written.
                    TextKt.text("Брендирование отчетов", null, 0L, TextUnitKt.getSp(18), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199686, 3072, 122838);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike case 0, no size or weight is passed; those slots keep their zero or
                    // null defaults. The twelfth argument is 2 and the fourteenth is 1.
                    TextKt.text("Контакты для шапки отчета", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 6, 3120, 120830);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This is the same call shape as case 1 with a 13 sp size added. The
                    // third-from-last integer therefore changes from 6 to 3078.
                    TextKt.text("г. Москва, ул. Ленина 1, +7 (999) 000-00-00", null, 0L, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The cached icon is read from a static field, so it is null only until the
                    // first call that reaches this case builds it.
                    ImageVector locationOn = VectorIcons.locationOn;
                    // Build the icon once and cache it.
                    if (locationOn == null) {
                        // The builder is named "Filled.LocationOn" with false as its second
                        // argument. The fill type fetched on the next line is not passed to any
                        // later call in this block.
                        ImageVector.Builder builder = VectorIcons.builder("Filled.LocationOn", false);
                        Object fillType = VectorIcons.defaultFillType();
                        // This fixed color constant is shared by all three hand-built icons, in
                        // cases 3, 9 and 12.
                        SolidColor brush = VectorIcons.solid(ColorKt.Color(4278190080L));
                        PathBuilder path = new PathBuilder();
                        // The first subpath outlines a pin shape. It starts at the top center
                        // (12,2), curves left and down to (5,9), runs to the bottom tip at
                        // (12,22), mirrors back up the right side, and closes at the top.
                        path.moveTo(12.0F, 2.0F);
                        path.curveTo(8.13F, 2.0F, 5.0F, 5.13F, 5.0F, 9.0F);
                        path.curveToRelative(0.0F, 5.25F, 7.0F, 13.0F, 7.0F, 13.0F);
                        path.reflectiveCurveToRelative(7.0F, -7.75F, 7.0F, -13.0F);
                        path.curveToRelative(0.0F, -3.87F, -3.13F, -7.0F, -7.0F, -7.0F);
                        path.close();
                        // The second subpath traces a circle of radius 2.5 centered at (12,9). It
                        // starts at (12,11.5) and uses four quarter curves, each moving 2.5 units
                        // in x and y.
                        path.moveTo(12.0F, 11.5F);
                        path.curveToRelative(-1.38F, 0.0F, -2.5F, -1.12F, -2.5F, -2.5F);
                        path.reflectiveCurveToRelative(1.12F, -2.5F, 2.5F, -2.5F);
                        path.reflectiveCurveToRelative(2.5F, 1.12F, 2.5F, 2.5F);
                        path.reflectiveCurveToRelative(-1.12F, 2.5F, -2.5F, 2.5F);
                        path.close();
                        // The nodes from both subpaths go into a single path with one brush, so
                        // the pin and the circle are filled together.
                        VectorIcons.addPath(builder, path.getNodes(), brush);
                        // The chained assignment stores the built icon in the static cache and in
                        // the local variable, so later calls skip the whole build block.
                        locationOn = VectorIcons.locationOn = builder.build();
                    }
                    // A null content description is passed, unlike the back-arrow icons, which
                    // pass a label.
                    Icon.show(locationOn, null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the string is set here; every other argument is a default. The twelfth
                    // and fourteenth arguments are 0, unlike the labels in cases 1, 7 and 10.
                    TextKt.text("Текст в подвале документа", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text("Благодарим за сотрудничество! Отчет сформирован автоматически.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The auto-mirrored back arrow flips horizontally in right-to-left layouts.
                    // Its content description is passed as the second argument. Case 19 emits the
                    // identical call.
                    Icon.show(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Назад", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This has the same argument shape as case 1; only the string differs.
                    TextKt.text("Название организации", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 6, 3120, 120830);
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This has the same argument shape as case 2: a 13 sp size with a different
                    // string.
                    TextKt.text("например, ИП Иванов И.И. или ООО «АвтоМир»", null, 0L, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The business icon uses the same build-once pattern as case 3, cached in
                    // VectorIcons.business.
                    ImageVector business = VectorIcons.business;
                    // Build the icon once and cache it.
                    if (business == null) {
                        ImageVector.Builder builder = VectorIcons.builder("Filled.Business", false);
                        Object fillType = VectorIcons.defaultFillType();
                        SolidColor brush = VectorIcons.solid(ColorKt.Color(4278190080L));
                        PathBuilder path = new PathBuilder();
                        // The outer outline starts at (12,7). It goes up to (12,3), left to (2,3),
                        // down 18 units to (2,21), right 20 units to (22,21), up to (22,7), and
                        // back to the start.
                        path.moveTo(12.0F, 7.0F);
                        path.lineTo(12.0F, 3.0F);
                        path.lineTo(2.0F, 3.0F);
                        path.verticalLineToRelative(18.0F);
                        path.horizontalLineToRelative(20.0F);
                        path.lineTo(22.0F, 7.0F);
                        path.lineTo(12.0F, 7.0F);
                        path.close();
                        // Each of the next eight subpaths is a 2x2 square traced from its lower
                        // right corner. They fill the columns x 4–6 and x 8–10 at rows y 17–19,
                        // 13–15, 9–11 and 5–7.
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
                        // This subpath outlines the right block from (20,19) to (12,19), then
                        // steps up the left edge in 2-unit jogs to (12,9). From there it runs
                        // right 8 units to (20,9) and down 10 units back to the start.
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
                        // The last two subpaths are 2x2 squares at x 16–18, covering y 11–13 and y
                        // 15–17.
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
                        VectorIcons.addPath(builder, path.getNodes(), brush);
                        business = VectorIcons.business = builder.build();
                    }
                    // The cached or newly built business icon is passed with the same arguments as
                    // the location icon in case 3.
                    Icon.show(business, null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This has the same argument shape as cases 1 and 7.
                    TextKt.text("ИНН / ОГРН", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 6, 3120, 120830);
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This has the same argument shape as cases 2 and 8, with a 13 sp size.
                    TextKt.text("7701234567", null, 0L, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same build-once cache, held in VectorIcons.description. A fresh instance is built only while
                    // that field reads null.
                    ImageVector description = VectorIcons.description;
                    // Build the icon once and cache it.
                    if (description == null) {
                        ImageVector.Builder builder = VectorIcons.builder("Filled.Description", false);
                        Object fillType = VectorIcons.defaultFillType();
                        SolidColor brush = VectorIcons.solid(ColorKt.Color(4278190080L));
                        PathBuilder path = new PathBuilder();
                        // The page outline starts at (14,2) and runs left to (6,2). A rounded
                        // corner leads down to (4,20) and another round corner leads to (18,22),
                        // followed by a round corner up to (20,8). The lineToRelative(-6,-6)
                        // returns to (14,2), forming the cut corner.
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
                        // Two horizontal bars follow, each 8 units wide and 2 units high, at y
                        // 16–18 and y 12–14.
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
                        // The final subpath is the triangle (13,9), (13,3.5), (18.5,9), drawn
                        // inside the cut corner.
                        path.moveTo(13.0F, 9.0F);
                        path.lineTo(13.0F, 3.5F);
                        path.lineTo(18.5F, 9.0F);
                        path.lineTo(13.0F, 9.0F);
                        path.close();
                        VectorIcons.addPath(builder, path.getNodes(), brush);
                        description = VectorIcons.description = builder.build();
                    }
                    Icon.show(description, null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The box centers its child, and false is passed as the second argument of the
                    // Compose box measure policy.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // keyHash, locals and the materialized modifier are all read before
                    // startReusableNode(), as in every node block in this class.
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    // The node constructor is fetched before the node is opened because createNode
                    // needs it on the inserting path.
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Emit the layout node, creating it only while inserting.
                    composer.startReusableNode();
                    // On first composition a new layout node is created. On later passes useNode
                    // reuses the node already at this slot, so the setters below update it rather
                    // than rebuilding it.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The node is configured in a fixed order: measure policy, resolved locals,
                    // key hash, then modifier. All three node blocks in this class repeat this
                    // order.
                    Updater.set(boxPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when composer.getInserting() is set or when
                    // Intrinsics.areEqual returns false for the current keyHash. Other passes leave
                    // it untouched.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        // The same keyHash value is passed both as the value to store and as the
                        // value to compare against.
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    ImageVector icon = CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE);
                    // composer.consume reads the color scheme from the composition, so this tint
                    // follows the current theme's onPrimaryContainer color.
                    long tint = ThemeColors.onPrimaryContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    // The check icon is sized 22 and is the box's only child.
                    Icon.show(icon, null, Modifiers.size(modifier, 22), tint, composer, 432, 0);
                    // Closes the node opened by startReusableNode() above. Every
                    // startReusableNode() in this class is matched by exactly one endNode().
                    composer.endNode();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 20 renders this identical label.
                    TextKt.text("Bearer API-Токен МойСклад", null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This has the same shape as case 14 with a different literal string.
                    TextKt.text("3b8f1c9...", null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The lock icon is sized 18 and its tint is left at 0L. Cases 17 and 23 emit
                    // the identical call, and case 22 differs only by size 20.
                    Icon.show(LockKt.getLock(Icons.Filled.INSTANCE), null, Modifiers.size(modifier, 18), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Icon.show(LockKt.getLock(Icons.Filled.INSTANCE), null, Modifiers.size(modifier, 18), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 18: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Like case 0 this is 18 sp and SemiBold, but it also sets the twelfth and
                    // fourteenth arguments to 2 and 1, so the trailing integers differ.
                    TextKt.text("Интеграции и кассы", null, 0L, TextUnitKt.getSp(18), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199686, 3120, 120790);
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Icon.show(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Назад", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 20: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.text("Bearer API-Токен МойСклад", null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 21: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This has the same shape as case 15; the literal is prefixed with an example
                    // word.
                    TextKt.text("например, 3b8f1c9...", null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
                }
                return unit;
            }
            case 22: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This is the only lock icon sized 20 instead of 18.
                    Icon.show(LockKt.getLock(Icons.Filled.INSTANCE), null, Modifiers.size(modifier, 20), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 23: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Icon.show(LockKt.getLock(Icons.Filled.INSTANCE), null, Modifiers.size(modifier, 18), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 24: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector icon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
                    // Unlike the plain back arrows, this one is tinted with the theme's primary
                    // color and sized 20.
                    long tint = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    Icon.show(icon, "Выйти из поиска", Modifiers.size(modifier, 20), tint, composer, 432, 0);
                }
                return unit;
            }
            case 25: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The close icon is sized 18 with a 0L tint. That differs from case 26, which
                    // takes its tint from the theme.
                    Icon.show(CloseKt.getClose(Icons.Filled.INSTANCE), "Очистить поиск", Modifiers.size(modifier, 18), 0L, composer, 432, 8);
                }
                return unit;
            }
            case 26: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector icon = CloseKt.getClose(Icons.Filled.INSTANCE);
                    // The close icon uses the same size 18 as case 25 but is tinted
                    // onSurfaceVariant from the current color scheme.
                    long tint = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    Icon.show(icon, "Закрыть поиск", Modifiers.size(modifier, 18), tint, composer, 432, 0);
                }
                return unit;
            }
            case 27: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // No modifier is passed, so the icon keeps whatever default size Icon.show
                    // applies. The tint is read from the scheme inline.
                    Icon.show(CloseKt.getClose(Icons.Filled.INSTANCE), "Закрыть", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), composer, 48, 4);
                }
                return unit;
            }
            case 28: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The column fills the full width first and then applies 24 of padding inside
                    // that width, so the padding does not widen it.
                    Modifier padded = Modifiers.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 24);
                    Alignment.Horizontal horizontal = Alignment.Companion.getCenterHorizontally();
                    // Children are spaced 10 apart and centered horizontally; the composer is
                    // passed in so the policy is built during composition.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Modifiers.spacedBy(10), horizontal, composer, 54);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Emit the column node, creating it only while inserting.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
                    ImageVector icon = CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE);
                    // This fixed color does not follow the theme, unlike the text colors below.
                    long tint = ColorKt.Color(4281236786L);
                    // The check icon here is sized 48, compared with 22 in case 13.
                    Icon.show(icon, null, Modifiers.size(modifier, 48), tint, composer, 3504, 0);
                    long titleSize = TextUnitKt.getSp(17);
                    FontWeight weight = FontWeight.Companion.getSemiBold();
                    // The color-scheme local is fetched once and consumed twice, for the title
                    // color and the body color.
                    ProvidableCompositionLocal colors = ColorSchemeKt.getLocalColorScheme();
                    // The title is drawn at 17 sp, SemiBold, with the onSurface color and
                    // TextAligns.of(3). Both texts pass the same alignment value.
                    TextKt.text("Рисков оттока не обнаружено", null, ThemeColors.onSurface((ColorScheme) composer.consume(colors)), titleSize, null, weight, null, 0L, null, TextAligns.of(3), 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 130514);
                    long bodySize = TextUnitKt.getSp(13);
                    long bodyColor = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colors));
                    // The 13 sp body text gets an 18 sp line height, passed in the eleventh slot.
                    long bodyLineHeight = TextUnitKt.getSp(18);
                    TextKt.text("Все постоянные клиенты совершают покупки в пределах своего привычного цикла.", null, bodyColor, bodySize, null, null, null, 0L, null, TextAligns.of(3), bodyLineHeight, 0, false, 0, 0, null, null, composer, 3078, 6, 129522);
                    // This closes the column opened above; it is the only node in this case.
                    composer.endNode();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) p1;
                Number changed = (Number) p2;
                if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The row gets 14 of padding on every side and no width fill, unlike the
                    // column in case 28.
                    Modifier padded = Modifiers.padding(modifier, 14);
                    Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
                    // Children start at the leading edge and are centered vertically.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, composer, 48);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Emit the row node, creating it only while inserting.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The setter functions are kept in locals because the nested column below
                    // reuses them.
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(rowPolicy, composer, setPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(locals, composer, setLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        Updater.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(materialized, composer, setModifier);
                    ImageVector icon = AddKt.getAdd(Icons.Filled.INSTANCE);
                    ProvidableCompositionLocal colors = ColorSchemeKt.getLocalColorScheme();
                    // The add icon takes the theme's primary color with no size modifier.
                    Icon.show(icon, null, null, ThemeColors.primary((ColorScheme) composer.consume(colors)), composer, 48, 4);
                    // A 12-wide spacer separates the icon from the text column.
                    SpacerKt.Spacer(Modifiers.width(modifier, 12), composer, 0);
                    // Nested column holding the two text lines.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    // The nested column gets the plain modifier with no padding, so it sits
                    // directly after the spacer.
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    // This second node opens while the row is still open, so it becomes the row's
                    // child. It reuses the row's constructor and setters.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, setPolicy);
                    Updater.set(columnLocals, composer, setLocals);
                    // Same rule as the row: written only when composer.getInserting() is set or when
                    // Intrinsics.areEqual returns false for columnKeyHash.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        Updater.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    Updater.set(columnModifier, composer, setModifier);
                    FontWeight weight = FontWeight.Companion.getSemiBold();
                    long titleSize = TextUnitKt.getSp(14);
                    // The title is drawn at 14 sp, SemiBold, in onSurface.
                    TextKt.text("Выбрать файлы CSV / XLSX на устройстве", null, ThemeColors.onSurface((ColorScheme) composer.consume(colors)), titleSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
                    long hintSize = TextUnitKt.getSp(11);
                    // The hint is drawn at 11 sp in onSurfaceVariant below the title.
                    TextKt.text("Можно выделить сразу несколько файлов в Проводнике", null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(colors)), hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    // The first endNode() closes the nested column and the second closes the row.
                    // Dropping either leaves the row still open when k returns.
                    composer.endNode();
                    composer.endNode();
                }
                return unit;
            }
        }
    }
}
