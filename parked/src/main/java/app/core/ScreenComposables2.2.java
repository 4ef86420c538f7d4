/*
 * Draws the contents of buttons, cards and list items for several screens, chosen by an integer id
 * given to the constructor. invoke switches on that id and casts its three untyped arguments to a
 * scope, a Composer and a change mask. Each branch then either skips its group or emits icons,
 * spacers and text into the caller's slot, and returns Unit. Ids 26 to 28 are handed to private
 * methods of the same shape, which build their vector icons on first use and keep them in static
 * caches. Branches 1, 4 and 7 open a layout node by hand and depend on the order of startNode, the
 * setters, the children and endNode. Colours are read from the theme's ColorScheme through the
 * composer.
 */
package app.core;

// The roles of ScreenComposables2 no job in the build reaches, moved here with their lines unchanged:
// the button and card contents of screens whose bodies the first commit lost (ids 0-15, 19-29) and
// the private helpers of ids 26-28. Its onboarding buttons (16-18) are in the build.
final class ScreenComposables2Parts {
    /**
     * Chooses the branch of invoke. It is set once in the constructor, so an instance always draws
     * the same content; any id with no case of its own runs the default branch.
     */
    private final int $$classId;

    ScreenComposables2Parts(int $$classId) {
        this.$$classId = $$classId;
    }

    /**
     * Content for an outlined copy button: a copy icon of size 14, a spacer of 4 and the bold 11
     * sp label 'Скопировать' ('Copy'). invoke passes its arguments through untouched, so they must
     * be a ButtonScope, a Composer and a Number, or a cast throws ClassCastException. A null scope
     * makes checkNotNullParameter throw. The method returns Unit whether it draws or skips.
     */
    private final Object copyButtonContent(Object $this$OutlinedButton, Object obj, Object $changed) {
        ButtonScope $this$OutlinedButton2 = (ButtonScope) $this$OutlinedButton;
        Composer composer = (Composer) obj;
        int $changed2 = ((Number) $changed).intValue();
        Intrinsics.checkNotNullParameter($this$OutlinedButton2, "$this$OutlinedButton");
        // The group is skipped only when masking with 17 leaves exactly 16 (bit 1 clear, bit 16
        // set) and the composer allows skipping. For example $changed 16 gives 16 & 17 = 16, so it
        // may skip; 17 gives 17 and 0 gives 0, so the content is drawn.
        if (($changed2 & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The copy icon is built only while the static cache is null. The first composition
            // builds and stores it, and later calls reuse that one ImageVector instead of running
            // the path code again.
            ImageVector mutableStateHolder = CopyIconCache.copyIcon;
            if (mutableStateHolder == null) {
                ImageVectorBuilder path = new ImageVectorBuilder("Filled.ContentCopy", false);
                int viewportSize = IconDefaults.viewportSize;
                SolidColorBrush solidColorBrush = new SolidColorBrush(Color2.fill);
                // First subpath, the back sheet: it runs from (16,1) left to (4,1), curves down to
                // (2,3), goes down 14 to (2,17), right 2 to (4,17), up to (4,3), right 12 to
                // (16,3) and back up to the start. The relative steps start from the point the
                // previous step reached, so reordering them changes the shape.
                PathBuilder pathBuilder = new PathBuilder(1);
                pathBuilder.moveTo(16.0f, 1.0f);
                pathBuilder.lineTo(4.0f, 1.0f);
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.verticalLineToRelative(14.0f);
                pathBuilder.horizontalLineToRelative(2.0f);
                pathBuilder.lineTo(4.0f, 3.0f);
                pathBuilder.horizontalLineToRelative(12.0f);
                pathBuilder.lineTo(16.0f, 1.0f);
                pathBuilder.close();
                // Second subpath, the outer edge of the front sheet: a rectangle from x 6 to 21
                // and y 5 to 23 with each corner rounded by a relative curve of 2. Each curve has
                // to follow the straight edge it rounds off, because it starts where that edge
                // ends.
                pathBuilder.moveTo(19.0f, 5.0f);
                pathBuilder.lineTo(8.0f, 5.0f);
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder.verticalLineToRelative(14.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(11.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.lineTo(21.0f, 7.0f);
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.close();
                // Third subpath: the inner rectangle from x 8 to 19 and y 7 to 21. Its corners are
                // visited in the opposite turning direction to the second subpath.
                pathBuilder.moveTo(19.0f, 21.0f);
                pathBuilder.lineTo(8.0f, 21.0f);
                pathBuilder.lineTo(8.0f, 7.0f);
                pathBuilder.horizontalLineToRelative(11.0f);
                pathBuilder.verticalLineToRelative(14.0f);
                pathBuilder.close();
                // All three subpaths go in as one path filled with Color2.fill. build() then turns
                // the builder into the ImageVector that is cached below.
                ImageVectorBuilder.addPath(path, pathBuilder.nodes, solidColorBrush);
                ImageVector iconImageVectorBuild = path.build();
                // The vector is written to the cache before it is used, so the next composition
                // finds the cache non-null and skips the rebuild.
                CopyIconCache.copyIcon = iconImageVectorBuild;
                mutableStateHolder = iconImageVectorBuild;
            }
            ImageVector icon = mutableStateHolder;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Icon, spacer and label are emitted in this order, so the icon comes first and is
            // followed by a 4-wide gap.
            IconKt.Icon(icon, null, c.i(companion, 14), 0L, composer, 432, 8);
            SpacerKt.Spacer(composer, c.m(companion, 4));
            TextKt.Text("Скопировать", null, 0L, TextUnits.sp(11), null, FontWeight.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        }
        return Unit.INSTANCE;
    }

    /**
     * Content for the filled button that asks for an activation key: a send icon of size 16, a
     * spacer of 8 and the bold 13 sp label 'Получить ключ активации' ('Get activation key'). The
     * argument contract and the skip test are the same as in copyButtonContent.
     */
    private final Object activationKeyButtonContent(Object $this$Button, Object obj, Object $changed) {
        ButtonScope $this$Button2 = (ButtonScope) $this$Button;
        Composer composer = (Composer) obj;
        int $changed2 = ((Number) $changed).intValue();
        Intrinsics.checkNotNullParameter($this$Button2, "$this$Button");
        if (($changed2 & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The send icon has its own static cache and is built the same way as the copy icon:
            // only on the first call that finds the cache null.
            ImageVector mutableStateHolder = SendIconCache.sendIcon;
            if (mutableStateHolder == null) {
                // The path nodes are placed straight into a list, with no PathBuilder. The second
                // constructor argument is true here, while the copy and info icons pass false.
                ImageVectorBuilder path = new ImageVectorBuilder("AutoMirrored.Filled.Send", true);
                int viewportSize = IconDefaults.viewportSize;
                SolidColorBrush solidColorBrush = new SolidColorBrush(Color2.fill);
                // 32 is only the starting capacity of the list; seven nodes are added to it.
                ArrayList nodes = new ArrayList(32);
                // The arrow outline starts at (2.01,21), runs to the tip at (23,12), back to
                // (2.01,3) and down to (2,10). A relative step of (+15,+2) reaches the notch at
                // (17,12), and (-15,+2) reaches (2,14). Close then joins (2,14) to the start. The
                // two relative nodes depend on the point before them, so the list order must stay
                // as it is.
                nodes.add(new MoveTo(2.01f, 21.0f));
                nodes.add(new LineTo(23.0f, 12.0f));
                nodes.add(new LineTo(2.01f, 3.0f));
                nodes.add(new LineTo(2.0f, 10.0f));
                nodes.add(new RelativeLineTo(15.0f, 2.0f));
                nodes.add(new RelativeLineTo(-15.0f, 2.0f));
                nodes.add(Close.INSTANCE);
                ImageVectorBuilder.addPath(path, nodes, solidColorBrush);
                ImageVector iconImageVectorBuild = path.build();
                SendIconCache.sendIcon = iconImageVectorBuild;
                mutableStateHolder = iconImageVectorBuild;
            }
            ImageVector icon = mutableStateHolder;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            IconKt.Icon(icon, null, c.i(companion, 16), 0L, composer, 432, 8);
            SpacerKt.Spacer(composer, c.m(companion, 8));
            TextKt.Text("Получить ключ активации", null, 0L, TextUnits.sp(13), null, FontWeight.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        }
        return Unit.INSTANCE;
    }

    /**
     * Label-only content for an outlined button: 'Остаток и цена' ('Stock and price') at 11.5 sp,
     * with a symbol before it. It has no icon and no cache, and the argument contract is the same
     * as in the two methods above.
     */
    private final Object stockPriceButtonContent(Object $this$OutlinedButton, Object obj, Object $changed) {
        ButtonScope $this$OutlinedButton2 = (ButtonScope) $this$OutlinedButton;
        Composer composer = (Composer) obj;
        int $changed2 = ((Number) $changed).intValue();
        Intrinsics.checkNotNullParameter($this$OutlinedButton2, "$this$OutlinedButton");
        if (($changed2 & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.Text("\u270f\ufe0f Остаток и цена", null, 0L, TextUnits.sp(11.5), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3078, 3120, 120822);
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the content for $$classId. Each case casts obj to the receiver its caller provides:
     * ButtonScope for buttons, CardScope for card bodies and LazyItemScope for list items. An
     * instance passed to a slot of another kind fails at that cast. Every branch uses the skip
     * test described on copyButtonContent and returns Unit.
     */
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The modifier companion and Unit are read once here and shared by every branch.
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (this.$$classId) {
            // Delete button: a delete icon of size 16, a spacer of 6 and the label 'Удалить'
            // ('Delete') at 13 sp in the default colour.
            case 0:
                ButtonScope $this$OutlinedButton = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int $changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (($changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IconKt.Icon(ActionIcons.deleteIcon(), null, c.i(companion, 16), 0L, composer, 432, 8);
                    SpacerKt.Spacer(composer, c.m(companion, 6));
                    TextKt.Text("Удалить", null, 0L, TextUnits.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
                }
                return unit;
            // Body of the report-forms info card: one row whose children are spaced 12 apart and
            // centred vertically. It holds an info icon of size 24 tinted textPrimary and a 13 sp
            // explanation in textSecondary. The text says that requisites, logo and stamp are put
            // into the header and footer of generated PDF/CSV reports.
            case 1:
                CardScope $this$Card = (CardScope) obj;
                Composer composer2 = (Composer) obj2;
                int $changed2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
                if (($changed2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier modifierH = a.h(companion, 16);
                    VerticalAlignment centerVertically = Alignment.centerVertically;
                    RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(12), centerVertically, composer2, 54);
                    // The key hash and the composition-local map are read before startNode, so
                    // they belong to the group being opened. The modifier is materialized against
                    // the same composer.
                    int compoundKeyHash = composer2.compoundKeyHash;
                    CompositionLocalMap currentCompositionLocalMapAsContextOrNull = composer2.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize = Images.materialize(composer2, modifierH);
                    ComposeNode.Companion.getClass();
                    NodeFactory constructor = ComposeNodeSetters.nodeFactory;
                    // startNode opens the row's node. While the composer is inserting, a new node
                    // is made from the factory; otherwise the existing node is reused. The setters
                    // below must run after this call, and the children before endNode.
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(rowMeasurePolicy, composer2, ComposeNodeSetters.setMeasurePolicy);
                    Updater.set(currentCompositionLocalMapAsContextOrNull, composer2, ComposeNodeSetters.setResolvedCompositionLocals);
                    SetBlock setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
                    // The composite key hash is passed to reconcile only on a fresh insert, or
                    // when the remembered value is not the current hash. For example, a reused
                    // node whose remembered value equals compoundKeyHash skips this call.
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                        ComposerHelper.reconcile(compoundKeyHash, composer2, compoundKeyHash, setCompositeKeyHash);
                    }
                    Updater.set(modifierMaterialize, composer2, ComposeNodeSetters.setModifier);
                    // The info icon is built once and kept in Images.infoIcon, following the same
                    // null-check pattern as the copy icon.
                    ImageVector mutableStateHolder = Images.infoIcon;
                    if (mutableStateHolder == null) {
                        ImageVectorBuilder path = new ImageVectorBuilder("Filled.Info", false);
                        int viewportSize = IconDefaults.viewportSize;
                        SolidColorBrush solidColorBrush = new SolidColorBrush(Color2.fill);
                        PathBuilder pathBuilder = new PathBuilder(1);
                        // The circle around (12,12) with radius 10 is one cubic curve followed by
                        // three reflective curves. Each reflective curve mirrors the previous
                        // control point, so the quarters stay smooth only while they are kept in
                        // this order.
                        pathBuilder.moveTo(12.0f, 2.0f);
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.close();
                        // The bar of the letter, a closed rectangle from x 11 to 13 and y 11 to
                        // 17: it goes left 2, up 6, right 2 and down 6.
                        pathBuilder.moveTo(13.0f, 17.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.verticalLineToRelative(-6.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineToRelative(6.0f);
                        pathBuilder.close();
                        // The dot, a closed square from x 11 to 13 and y 7 to 9, drawn in the same
                        // way as the bar.
                        pathBuilder.moveTo(13.0f, 9.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.lineTo(11.0f, 7.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(path, pathBuilder.nodes, solidColorBrush);
                        ImageVector iconImageVectorBuild = path.build();
                        Images.infoIcon = iconImageVectorBuild;
                        mutableStateHolder = iconImageVectorBuild;
                    }
                    ImageVector infoIcon = mutableStateHolder;
                    // Both colours are read through composer.consume on LocalThemeColors, so the
                    // icon and text follow whatever ColorScheme is provided above this card.
                    CompositionKey compositionKey = LocalThemeColors.current;
                    long j = ((ColorScheme) composer2.consume(compositionKey)).textPrimary;
                    IconKt.Icon(infoIcon, null, c.i(companion, 24), j, composer2, 432, 0);
                    long jSp = TextUnits.sp(13);
                    long j2 = ((ColorScheme) composer2.consume(compositionKey)).textSecondary;
                    TextKt.Text("Персонализируйте печатные формы отчетов. Данные реквизитов, логотип и печать автоматически подставляются в шапку и подвал генерируемых PDF/CSV отчетов.", null, j2, jSp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3078, 0, 131058);
                    // endNode(true) closes the row that startNode opened. It comes after both
                    // children so that they are placed inside that row.
                    composer2.endNode(true);
                }
                return unit;
            // Cash-register wizard button: a cash-register icon of size 16, a spacer of 6 and the
            // bold 13 sp label 'Мастер касс' ('Cash register wizard').
            case 2:
                ButtonScope $this$Button = (ButtonScope) obj;
                Composer composer3 = (Composer) obj2;
                int $changed3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if (($changed3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    IconKt.Icon(ActionIcons.cashRegisterIcon(), null, c.i(companion, 16), 0L, composer3, 432, 8);
                    SpacerKt.Spacer(composer3, c.m(companion, 6));
                    TextKt.Text("Мастер касс", null, 0L, TextUnits.sp(13), null, FontWeight.bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer3, 199686, 3120, 120790);
                }
                return unit;
            // List item holding a full-width Card with a corner radius of 16, dividerColor as its
            // background and a border of 1 in borderColor. Its body is
            // ComposableSingletons.cardContent. Both colours come from the same consumed
            // ColorScheme key.
            case 3:
                LazyItemScope $this$item = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int $changed4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$item, "$this$item");
                if (($changed4 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    CornerBasedShape shape = ShapeFactory.roundedCorner(16);
                    CompositionKey compositionKey2 = LocalThemeColors.current;
                    long j3 = ((ColorScheme) composer4.consume(compositionKey2)).dividerColor;
                    BorderStrokeSpec borderStrokeSpecBorderStroke = Updater.borderStroke(1, ((ColorScheme) composer4.consume(compositionKey2)).borderColor);
                    Card.Card(a.k(c.c(companion, 1.0f), 0.0f, 8, 0.0f, 0.0f, 13), shape, j3, 0L, 0.0f, 0.0f, borderStrokeSpecBorderStroke, ComposableSingletons.cardContent, composer4, 12582918, 56);
                }
                return unit;
            // Header of the markup list: a column with 2 between lines, aligned to the start. The
            // title 'Разметка позиций' ('Item markup') is bold 22 sp in textPlaceholder. The
            // subtitle, 'Check and manually mark up disputed items', is 13 sp in textSecondary
            // with an 18 sp line height.
            case 4:
                LazyItemScope $this$item2 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                int $changed5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$item2, "$this$item");
                if (($changed5 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // This branch follows the same node steps as branch 1, but for a column, and
                    // its modifier is the bare companion rather than a built chain.
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(2), Alignment.start, composer5, 6);
                    int compoundKeyHash2 = composer5.compoundKeyHash;
                    CompositionLocalMap currentCompositionLocalMapAsContextOrNull2 = composer5.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize2 = Images.materialize(composer5, companion);
                    ComposeNode.Companion.getClass();
                    NodeFactory constructor2 = ComposeNodeSetters.nodeFactory;
                    composer5.startNode();
                    if (composer5.inserting) {
                        composer5.createNode(constructor2);
                    } else {
                        composer5.useNode();
                    }
                    Updater.set(columnMeasurePolicy, composer5, ComposeNodeSetters.setMeasurePolicy);
                    Updater.set(currentCompositionLocalMapAsContextOrNull2, composer5, ComposeNodeSetters.setResolvedCompositionLocals);
                    SetBlock setCompositeKeyHash2 = ComposeNodeSetters.setCompositeKeyHash;
                    if (composer5.inserting || !Intrinsics.areEqual(composer5.rememberedValue(), Integer.valueOf(compoundKeyHash2))) {
                        ComposerHelper.reconcile(compoundKeyHash2, composer5, compoundKeyHash2, setCompositeKeyHash2);
                    }
                    Updater.set(modifierMaterialize2, composer5, ComposeNodeSetters.setModifier);
                    long jSp2 = TextUnits.sp(22);
                    FontWeight bold = FontWeight.bold;
                    CompositionKey compositionKey3 = LocalThemeColors.current;
                    long j4 = ((ColorScheme) composer5.consume(compositionKey3)).textPlaceholder;
                    TextKt.Text("Разметка позиций", null, j4, jSp2, null, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer5, 199686, 3120, 120786);
                    TextKt.Text("Проверка и ручная разметка спорных позиций", null, ((ColorScheme) composer5.consume(compositionKey3)).textSecondary, TextUnits.sp(13), null, null, null, 0L, null, null, TextUnits.sp(18), 0, false, 0, 0, null, null, composer5, 3078, 6, 130034);
                    // Closes the column after both texts, so that the title and subtitle stack
                    // inside it.
                    composer5.endNode(true);
                }
                return unit;
            // Cancel text button: 'Отмена' ('Cancel') in the theme's textPrimary at the default
            // size.
            case 5:
                ButtonScope $this$TextButton = (ButtonScope) obj;
                Composer composer6 = (Composer) obj2;
                int $changed6 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (($changed6 & 17) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    TextKt.Text("Отмена", null, ((ColorScheme) composer6.consume(LocalThemeColors.current)).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131066);
                }
                return unit;
            // Export button: a share icon of size 18, a spacer of 8 and the medium-weight 14 sp
            // label 'Экспорт отчета (PDF / CSV / Excel)' ('Export report').
            case 6:
                ButtonScope $this$Button2 = (ButtonScope) obj;
                Composer composer7 = (Composer) obj2;
                int $changed7 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$Button2, "$this$Button");
                if (($changed7 & 17) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    IconKt.Icon(AnalyticsUiUtils.getShareIcon(), null, c.i(companion, 18), 0L, composer7, 432, 8);
                    SpacerKt.Spacer(composer7, c.m(companion, 8));
                    TextKt.Text("Экспорт отчета (PDF / CSV / Excel)", null, 0L, TextUnits.sp(14), null, FontWeight.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 199686, 0, 131030);
                }
                return unit;
            // Header of the receipts list, laid out exactly like branch 4. The title is 'Кассовые
            // чеки' ('Cash receipts'), and the subtitle reads 'Purchase history, search, sorting
            // and item markup'.
            case 7:
                LazyItemScope $this$item3 = (LazyItemScope) obj;
                Composer composer8 = (Composer) obj2;
                int $changed8 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$item3, "$this$item");
                if (($changed8 & 17) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    ColumnMeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(2), Alignment.start, composer8, 6);
                    int compoundKeyHash3 = composer8.compoundKeyHash;
                    CompositionLocalMap currentCompositionLocalMapAsContextOrNull3 = composer8.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize3 = Images.materialize(composer8, companion);
                    ComposeNode.Companion.getClass();
                    NodeFactory constructor3 = ComposeNodeSetters.nodeFactory;
                    composer8.startNode();
                    if (composer8.inserting) {
                        composer8.createNode(constructor3);
                    } else {
                        composer8.useNode();
                    }
                    Updater.set(columnMeasurePolicy2, composer8, ComposeNodeSetters.setMeasurePolicy);
                    Updater.set(currentCompositionLocalMapAsContextOrNull3, composer8, ComposeNodeSetters.setResolvedCompositionLocals);
                    SetBlock setCompositeKeyHash3 = ComposeNodeSetters.setCompositeKeyHash;
                    if (composer8.inserting || !Intrinsics.areEqual(composer8.rememberedValue(), Integer.valueOf(compoundKeyHash3))) {
                        ComposerHelper.reconcile(compoundKeyHash3, composer8, compoundKeyHash3, setCompositeKeyHash3);
                    }
                    Updater.set(modifierMaterialize3, composer8, ComposeNodeSetters.setModifier);
                    long jSp3 = TextUnits.sp(22);
                    FontWeight bold2 = FontWeight.bold;
                    CompositionKey compositionKey4 = LocalThemeColors.current;
                    long j5 = ((ColorScheme) composer8.consume(compositionKey4)).textPlaceholder;
                    TextKt.Text("Кассовые чеки", null, j5, jSp3, null, bold2, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer8, 199686, 3120, 120786);
                    TextKt.Text("История покупок, поиск, сортировка и разметка позиций", null, ((ColorScheme) composer8.consume(compositionKey4)).textSecondary, TextUnits.sp(13), null, null, null, 0L, null, null, TextUnits.sp(18), 0, false, 0, 0, null, null, composer8, 3078, 6, 130034);
                    composer8.endNode(true);
                }
                return unit;
            // List item shown when there is nothing to list: 'Нет позиций для отображения' ('No
            // items to display') in textSecondary at the default size.
            case 10:
                LazyItemScope $this$item4 = (LazyItemScope) obj;
                Composer composer11 = (Composer) obj2;
                int $changed11 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$item4, "$this$item");
                if (($changed11 & 17) == 16 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    long j6 = ((ColorScheme) composer11.consume(LocalThemeColors.current)).textSecondary;
                    TextKt.Text("Нет позиций для отображения", null, j6, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131066);
                }
                return unit;
            // This second cancel button draws the same text and colour as branch 5.
            case 11:
                ButtonScope $this$TextButton3 = (ButtonScope) obj;
                Composer composer12 = (Composer) obj2;
                int $changed12 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton3, "$this$TextButton");
                if (($changed12 & 17) == 16 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    TextKt.Text("Отмена", null, ((ColorScheme) composer12.consume(LocalThemeColors.current)).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131066);
                }
                return unit;
            // Confirm button: a plain 'OK' that uses the default colour and size, because no theme
            // colour is read here.
            case 12:
                ButtonScope $this$Button4 = (ButtonScope) obj;
                Composer composer13 = (Composer) obj2;
                int $changed13 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$Button4, "$this$Button");
                if (($changed13 & 17) == 16 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    TextKt.Text("OK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131070);
                }
                return unit;
            // Reset text button: 'Сбросить' ('Reset') at 12 sp in the default colour.
            case 13:
                ButtonScope $this$TextButton4 = (ButtonScope) obj;
                Composer composer14 = (Composer) obj2;
                int $changed14 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton4, "$this$TextButton");
                if (($changed14 & 17) == 16 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    TextKt.Text("Сбросить", null, 0L, TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 3078, 0, 131062);
                }
                return unit;
            // Section title: 'Популярные категории без карт' ('Popular categories without cards'),
            // bold 16 sp in textPlaceholder.
            case 14:
                LazyItemScope $this$item5 = (LazyItemScope) obj;
                Composer composer15 = (Composer) obj2;
                int $changed15 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$item5, "$this$item");
                if (($changed15 & 17) == 16 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    FontWeight bold3 = FontWeight.bold;
                    long jSp4 = TextUnits.sp(16);
                    long j7 = ((ColorScheme) composer15.consume(LocalThemeColors.current)).textPlaceholder;
                    TextKt.Text("Популярные категории без карт", null, j7, jSp4, null, bold3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 199686, 0, 131026);
                }
                return unit;
            // List item holding a full-width Card with a corner radius of 12 and a background of
            // dividerColor. Unlike branch 3 it passes null for the border. Its body is
            // ComposableSingletons2.listContent.
            case 15:
                LazyItemScope $this$item6 = (LazyItemScope) obj;
                Composer composer16 = (Composer) obj2;
                int $changed16 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$item6, "$this$item");
                if (($changed16 & 17) == 16 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    CornerBasedShape shape2 = ShapeFactory.roundedCorner(12);
                    long j8 = ((ColorScheme) composer16.consume(LocalThemeColors.current)).dividerColor;
                    Card.Card(c.c(companion, 1.0f), shape2, j8, 0L, 0.0f, 0.0f, null, ComposableSingletons2.listContent, composer16, 12582918, 120);
                }
                return unit;
            // Text button with the label 'Готово' ('Done') in the default colour and size.
            case 19:
                ButtonScope $this$TextButton6 = (ButtonScope) obj;
                Composer composer20 = (Composer) obj2;
                int $changed20 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton6, "$this$TextButton");
                if (($changed20 & 17) == 16 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    TextKt.Text("Готово", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 6, 0, 131070);
                }
                return unit;
            // Text button with the label 'Понятно' ('Got it') in the default colour and size.
            case 20:
                ButtonScope $this$TextButton7 = (ButtonScope) obj;
                Composer composer21 = (Composer) obj2;
                int $changed21 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton7, "$this$TextButton");
                if (($changed21 & 17) == 16 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    TextKt.Text("Понятно", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 6, 0, 131070);
                }
                return unit;
            // List item holding a full-width card with a corner radius of 12, coloured with the
            // theme's accentColor. Its body is ComposableSingletons2.accentCardContent.
            case 21:
                LazyItemScope $this$item7 = (LazyItemScope) obj;
                Composer composer22 = (Composer) obj2;
                int $changed22 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$item7, "$this$item");
                if (($changed22 & 17) == 16 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    CornerBasedShape shape3 = ShapeFactory.roundedCorner(12);
                    long j10 = ((ColorScheme) composer22.consume(LocalThemeColors.current)).accentColor;
                    Card.Card(c.c(companion, 1.0f), shape3, j10, 0L, 0.0f, 0.0f, null, ComposableSingletons2.accentCardContent, composer22, 12582918, 120);
                }
                return unit;
            // Text button with the label 'Закрыть' ('Close'). Branch 23 draws the same content.
            case 22:
                ButtonScope $this$TextButton8 = (ButtonScope) obj;
                Composer composer23 = (Composer) obj2;
                int $changed23 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton8, "$this$TextButton");
                if (($changed23 & 17) == 16 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    TextKt.Text("Закрыть", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 6, 0, 131070);
                }
                return unit;
            case 23:
                ButtonScope $this$TextButton9 = (ButtonScope) obj;
                Composer composer24 = (Composer) obj2;
                int $changed24 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton9, "$this$TextButton");
                if (($changed24 & 17) == 16 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    TextKt.Text("Закрыть", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 6, 0, 131070);
                }
                return unit;
            // This third cancel button matches branches 5 and 11.
            case 24:
                ButtonScope $this$TextButton10 = (ButtonScope) obj;
                Composer composer25 = (Composer) obj2;
                int $changed25 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton10, "$this$TextButton");
                if (($changed25 & 17) == 16 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    TextKt.Text("Отмена", null, ((ColorScheme) composer25.consume(LocalThemeColors.current)).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 6, 0, 131066);
                }
                return unit;
            // Ids 26 to 28 pass the raw arguments on unchanged, so the casts and the null check
            // happen inside the private methods.
            case 26:
                return copyButtonContent(obj, obj2, obj3);
            case 27:
                return activationKeyButtonContent(obj, obj2, obj3);
            case 28:
                return stockPriceButtonContent(obj, obj2, obj3);
            // Reached by every id without its own case, 29 among them. It draws an 11.5 sp label
            // 'В закупку (0 шт.)' ('To purchase (0 pcs.)') with a symbol before it, and casts obj
            // to ButtonScope like the button branches.
            default:
                ButtonScope $this$Button7 = (ButtonScope) obj;
                Composer composer27 = (Composer) obj2;
                int $changed27 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$Button7, "$this$Button");
                if (($changed27 & 17) == 16 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    TextKt.Text("\ud83d\udd04 В закупку (0 шт.)", null, 0L, TextUnits.sp(11.5), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer27, 3078, 3120, 120822);
                }
                return unit;
        }
    }
}
