/*
 * Compose content lambda. With a specified size it emits a sized row-layout node, aligned to the
 * end when enabled and to the start otherwise, and places the content inside it filling it. With
 * an unspecified size it renders the content directly on the given modifier. Both paths remember
 * the click lambda and rebuild it only when onClick changes.
 */
package app.core;

public final class ComposableBoxContent extends LambdaBase implements Function2 {
    public final long size;
    public final boolean enabled;
    public final Modifier2 modifier;
    public final PressHandler onClick;

    public ComposableBoxContent(long size, boolean enabled, Modifier2 modifier, PressHandler onClick) {
        super(2);
        this.size = size;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerState composer = (ComposerState) obj;
        // When the low two bits of the flags equal 2 and the composer allows skipping, the whole
        // group is skipped and nothing is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long handleSize = this.size;
            EmptyComposeState emptyComposeState = ComposerEmpty.INSTANCE;
            PressHandler handler = this.onClick;
            boolean isEnabled = this.enabled;
            // 9205357640488583168L marks an unspecified size
            if (handleSize != 9205357640488583168L) {
                // The two branches open replace groups with different keys, so their slot contents
                // are kept apart.
                composer.startReplaceGroup(-837727128);
                Policy arrangement = isEnabled ? Policies.ALIGN_END : Policies.ALIGN_START;
                float width = DpSizes.width(handleSize);
                float height = DpSizes.height(handleSize);
                Modifier2 sizedModifier = androidx.compose.foundation.layout.c.i(this.modifier, width, height, 0.0f, 0.0f, 12);
                RowPolicy rowPolicy = RowPolicies.rowPolicy(arrangement, Alignments.DEFAULT_VERTICAL, composer, 0);
                int keyHash = composer.compoundKeyHash;
                LocalMap localMap = composer.currentLocalMap();
                Modifier2 materialized = AnalyticsScreens.materializeModifier(composer, sizedModifier);
                NodeConstructor constructor = ComposeNodeKeys.CONSTRUCTOR;
                // A new node is created while inserting and the existing one is reused on
                // recomposition; the setters after this then update the measure policy, locals,
                // key and modifier.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeNodeUpdater.set(rowPolicy, composer, ComposeNodeKeys.SET_MEASURE_POLICY);
                ComposeNodeUpdater.set(localMap, composer, ComposeNodeKeys.SET_LOCALS);
                KeyUpdater setCompositeKey = ComposeNodeKeys.SET_COMPOSITE_KEY;
                // The composite key is rewritten only when inserting or when the remembered key
                // differs from the current hash.
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                    StringFormatter.updateCompositeKey(keyHash, composer, keyHash, setCompositeKey);
                }
                ComposeNodeUpdater.set(materialized, composer, ComposeNodeKeys.SET_MODIFIER);
                FillModifier fillModifier = FillModifier.INSTANCE;
                boolean changed = composer.changed(handler);
                Object remembered = composer.rememberedValue();
                // The lambda is rebuilt only when handler changed or the slot is still empty, so
                // recompositions with the same handler reuse it.
                if (changed || remembered == emptyComposeState) {
                    remembered = new HandleLambda(handler, 0);
                    composer.updateRememberedValue(remembered);
                }
                UiSupport.handleContent(fillModifier, (Callback) remembered, isEnabled, composer, 6);
                // Closes the node first and then the replace group, the reverse of the order they
                // were opened.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-836867312);
                boolean changed = composer.changed(handler);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptyComposeState) {
                    remembered = new HandleLambda(handler, 1);
                    composer.updateRememberedValue(remembered);
                }
                Callback onClickAction = (Callback) remembered;
                UiSupport.handleContent(this.modifier, onClickAction, isEnabled, composer, 0);
                composer.end(false);
            }
        }
        return Unit.INSTANCE;
    }
}
