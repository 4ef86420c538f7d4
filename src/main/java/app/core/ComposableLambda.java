/*
 * Fifteen shared instances each fix an index that picks one composable body in invoke: small
 * labels for a stock and purchase-planning form, bold section titles, a titled column about
 * category margin, and two icons. Every body first checks whether the composer may skip it and
 * otherwise emits its content directly through the composer passed as the first argument. Index
 * 14, and any index outside 0 to 13, falls to the default label. The instances hold no state
 * beyond the index, so the same object can be reused across compositions.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Label and icon composables, selected by index.
 */
public final class ComposableLambda implements BinaryFunction {
    /**
     * Ready-made instances for indices 0 through 14; since behaviour depends only on the index,
     * two instances with the same index render the same content.
     */
    public static final ComposableLambda Lambda0 = new ComposableLambda(0);
    public static final ComposableLambda Lambda1 = new ComposableLambda(1);
    public static final ComposableLambda Lambda2 = new ComposableLambda(2);
    public static final ComposableLambda Lambda3 = new ComposableLambda(3);
    public static final ComposableLambda Lambda4 = new ComposableLambda(4);
    public static final ComposableLambda Lambda5 = new ComposableLambda(5);
    public static final ComposableLambda Lambda6 = new ComposableLambda(6);
    public static final ComposableLambda Lambda7 = new ComposableLambda(7);
    public static final ComposableLambda Lambda8 = new ComposableLambda(8);
    public static final ComposableLambda Lambda9 = new ComposableLambda(9);
    public static final ComposableLambda Lambda10 = new ComposableLambda(10);
    public static final ComposableLambda Lambda11 = new ComposableLambda(11);
    public static final ComposableLambda Lambda12 = new ComposableLambda(12);
    public static final ComposableLambda Lambda13 = new ComposableLambda(13);
    public static final ComposableLambda Lambda14 = new ComposableLambda(14);
    /**
     * Selects the branch in invoke; values 0 to 13 have their own case, and anything else renders
     * the gear-marked category-margin label.
     */
    public final int index;

    /**
     * There is no range check, so an out-of-range index is accepted and simply lands on the
     * default branch.
     */
    public ComposableLambda(int index) {
        this.index = index;
    }

    /**
     * Takes the composer and the changed-flags value as untyped arguments, draws the body for this
     * index, and always returns the shared VoidResult; the first argument must be a Composer and
     * the second a Number, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Only the low two bits of this value are inspected, by the skip check at the start of
        // each branch.
        int intValue = ((Number) arg2).intValue();
        // Each branch returns this same singleton whether it drew content or skipped.
        VoidResult result = VoidResult.INSTANCE;
        switch (this.index) {
            case 0:
                // When the low two bits equal 2 and the composer reports it may skip, nothing is
                // emitted and skipToGroupEnd keeps the previous output; for example flags 6
                // (binary 110) gives 6 & 3 = 2 and may skip, while flags 7 gives 3 and always
                // redraws.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for the actual stock on hand in pieces at 12 sp, using the same
                    // trailing integer arguments as the other small form hints in cases 1, 2, 3
                    // and 5.
                    TextElements.text(
                            "Фактический остаток на складе (шт.)",
                            null,
                            0L,
                            TextUnits.sp(12),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3120,
                            120822);
                }
                return result;

            case 1:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Hint that leaving the field empty lets the value be calculated
                    // automatically, in the same 12 sp style as case 0.
                    TextElements.text(
                            "Оставьте пустым для авторасчёта",
                            null,
                            0L,
                            TextUnits.sp(12),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3120,
                            120822);
                }
                return result;

            case 2:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for the purchase price of one piece in rubles.
                    TextElements.text(
                            "Закупочная цена за 1 шт. (₽)",
                            null,
                            0L,
                            TextUnits.sp(12),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3120,
                            120822);
                }
                return result;

            case 3:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for an optional user-chosen order quantity in pieces.
                    TextElements.text(
                            "Своё кол-во к заказу (шт., необязательно)",
                            null,
                            0L,
                            TextUnits.sp(12),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3120,
                            120822);
                }
                return result;

            case 4:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Bold 13 sp section title for the purchase plan, with FontWeights.strong as
                    // the weight; case 12 reuses this exact styling for its own title.
                    TextElements.text(
                            "План закупки",
                            null,
                            0L,
                            TextUnits.sp(13),
                            null,
                            FontWeights.strong,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            199686,
                            0,
                            131030);
                }
                return result;

            case 5:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Hint for ordering a specific batch, in the 12 sp form-hint style.
                    TextElements.text(
                            "Если нужно заказать конкретную партию",
                            null,
                            0L,
                            TextUnits.sp(12),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3120,
                            120822);
                }
                return result;

            // Cases 6 through 9 are 11 sp option labels (auto, add to purchase, dead stock,
            // no/hide) whose argument lists are identical except for the string, so a style change
            // must be repeated in all four, and in the default branch, which shares the same
            // trailing integers.
            case 6:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextElements.text(
                            "Авто",
                            null,
                            0L,
                            TextUnits.sp(11),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3072,
                            0x1DFF6);
                }
                return result;

            case 7:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Option label for adding the item to the purchase.
                    TextElements.text(
                            "В закупку",
                            null,
                            0L,
                            TextUnits.sp(11),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3072,
                            0x1DFF6);
                }
                return result;

            case 8:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Dead-stock option label; case 12 shows the same words, spelled without the
                    // ё, as a bold title.
                    TextElements.text(
                            "Мёртвый сток",
                            null,
                            0L,
                            TextUnits.sp(11),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3072,
                            0x1DFF6);
                }
                return result;

            case 9:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Option label meaning no, with the item hidden.
                    TextElements.text(
                            "Нет (скрыть)",
                            null,
                            0L,
                            TextUnits.sp(11),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3072,
                            0x1DFF6);
                }
                return result;

            // Builds a column node by hand: children are spaced by 2 and aligned with
            // CommonValues.horizontalAlignment, then a bold 17 sp title and a muted 12 sp
            // explanation are emitted inside it.
            case 10:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SpacedAlignedArrangement spacedAlignedArrangement = Arrangements.spacedBy(2);
                    Modifier.Companion companion = Modifier.Companion;
                    // The measure policy is computed before the node starts, so it can be attached
                    // with setMeasurePolicy right after the node is created or reused.
                    ColumnPolicy columnPolicy = Columns.columnPolicy(spacedAlignedArrangement, CommonValues.horizontalAlignment, composer, 6);
                    // Captured now and used below both as the hash written to the node and as the
                    // value compared against the remembered one.
                    int iHashCode = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    // Resolves the bare Modifier companion against this composer; the result is
                    // applied last through setModifier.
                    Modifier modifier = Images.materialize(composer, companion);
                    ComposeUiNode.INSTANCE.getClass();
                    ApplyFunction factory = NodeSetters.factory;
                    // startNode must be matched by the endNode at the end of this branch; between
                    // them the node is created fresh from the factory while inserting, or the
                    // existing one is reused on recomposition.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // Each NodeUpdates.update pairs a value with a setter, so the node receives
                    // the measure policy, the current composition locals and, further down, the
                    // modifier.
                    NodeUpdates.update(columnPolicy, composer, NodeSetters.setMeasurePolicy);
                    NodeUpdates.update(locals, composer, NodeSetters.setLocals);
                    SetBlock setBlock = NodeSetters.setCompositeKeyHash;
                    // The key hash is applied only on first insertion or when the remembered value
                    // no longer equals the current hash, so an unchanged hash is not rewritten on
                    // every recomposition.
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), iHashCode)) {
                        ComposerHelper.applyKeyHash(iHashCode, composer, iHashCode, setBlock);
                    }
                    NodeUpdates.update(modifier, composer, NodeSetters.setModifier);
                    // Bold 17 sp heading for category margin in percent, emitted as the first
                    // child of the column.
                    TextElements.text(
                            "Маржа категорий (%)",
                            null,
                            0L,
                            TextUnits.sp(17),
                            null,
                            FontWeights.strong,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            199686,
                            0,
                            131030);
                    // Size is computed ahead of the call because the description below also reads
                    // its color from the theme, where the other labels pass 0L.
                    long textSize = TextUnits.sp(12);
                    // Explains that the margin is used to derive the purchase price when an item
                    // has no price of its own; its color is the mutedText entry of the ThemeColors
                    // read from LocalThemeColors.key through composer.consume.
                    TextElements.text(
                            "Используется для расчёта закупочной цены, если по товару не задана своя цена",
                            null,
                            ((ThemeColors) composer.consume(LocalThemeColors.key)).mutedText,
                            textSize,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            0,
                            0x1FFF2);
                    // Closes the node opened by startNode; leaving it out would keep the column
                    // open for whatever the composer emits next.
                    composer.endNode();
                }
                return result;

            case 11:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Draws the icon returned by ComposableLambdas.getIcon, with the three
                    // following arguments left null, null and 0L, exactly as case 13 does with its
                    // own icon.
                    IconViews.icon(
                            ComposableLambdas.getIcon(),
                            null,
                            null,
                            0L,
                            composer,
                            48,
                            12);
                }
                return result;

            case 12:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Bold 13 sp dead-stock title, styled like the purchase-plan title in case 4.
                    TextElements.text(
                            "Мертвый сток",
                            null,
                            0L,
                            TextUnits.sp(13),
                            null,
                            FontWeights.strong,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            199686,
                            0,
                            131030);
                }
                return result;

            case 13:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The inventory vector is built on a draw that finds IconCache.inventory null
                    // and stored there; every later draw that finds the field set reuses it
                    // without rebuilding the path.
                    ImageVector icon = IconCache.inventory;
                    if (icon == null) {
                        // Named Filled.Inventory and filled with a solid brush in
                        // Color2.defaultColor.
                        VectorBuilder builder = new VectorBuilder("Filled.Inventory", false);
                        int i = PathDefaults.fillType;
                        SolidColorBrush solidColor = new SolidColorBrush(Color2.defaultColor);
                        PathCommands path = new PathCommands(1);
                        // First subpath, the outer outline: from (20, 2) left to (4, 2), down the
                        // rounded left side to (5, 22), across to (19, 22) and back up to the
                        // start, narrowing to x 3 to 21 below y 8.7.
                        path.moveTo(20.0f, 2.0f);
                        path.lineTo(4.0f, 2.0f);
                        path.curveToRelative(-1.0f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(3.01f);
                        path.curveToRelative(0.0f, 0.72f, 0.43f, 1.34f, 1.0f, 1.69f);
                        path.lineTo(3.0f, 20.0f);
                        path.curveToRelative(0.0f, 1.1f, 1.1f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(14.0f);
                        path.curveToRelative(0.9f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(21.0f, 8.7f);
                        path.curveToRelative(0.57f, -0.35f, 1.0f, -0.97f, 1.0f, -1.69f);
                        path.lineTo(22.0f, 4.0f);
                        path.curveToRelative(0.0f, -1.1f, -1.0f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        // Second subpath: a 6 by 2 bar spanning (9, 12) to (15, 14).
                        path.moveTo(15.0f, 14.0f);
                        path.lineTo(9.0f, 14.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        // Third subpath: the band from (4, 4) to (20, 7); the relative step of
                        // (16, -0.02) from (4, 4) ends at (20, 3.98), slightly above y 4.
                        path.moveTo(20.0f, 7.0f);
                        path.lineTo(4.0f, 7.0f);
                        path.lineTo(4.0f, 4.0f);
                        path.lineToRelative(16.0f, -0.02f);
                        path.lineTo(20.0f, 7.0f);
                        path.close();
                        // Adds the three subpaths as one path with the solid brush; build then
                        // produces the ImageVector that is cached below.
                        VectorBuilder.addPath(builder, path.nodes, solidColor);
                        icon = builder.build();
                        IconCache.inventory = icon;
                    }
                    IconViews.icon(icon, null, null, 0L, composer, 48, 12);
                }
                return result;

            // Fallback for index 14 and any other unmatched index: a gear-emoji category-margin
            // label at a fractional 11.5 sp, otherwise styled like the option labels in cases 6 to
            // 9.
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextElements.text(
                            "\u2699\ufe0f Маржа категорий",
                            null,
                            0L,
                            TextUnits.fractionalSp(11.5),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            3078,
                            3072,
                            0x1DFF6);
                }
                return result;
        }
    }
}
