package app.core;

/**
 * Composable body of a metric card. It builds nested layout nodes holding the value text and an
 * optional explanation icon, then adds a spacer and the animated target value.
 */
public final class MetricCardContent implements Function2Callback
{
	public final boolean isPrimary;

	public final boolean hasExplanation;

	public final AnchorPositions padding;

	public final String targetValue;

	public final String valueText;

	public final long textSize;

	public MetricCardContent(final AnchorPositions padding, final String targetValue, final boolean isPrimary, final String valueText, final long textSize, final boolean hasExplanation)
	{
		super();
		this.padding = padding;
		this.targetValue = targetValue;
		this.isPrimary = isPrimary;
		this.valueText = valueText;
		this.textSize = textSize;
		this.hasExplanation = hasExplanation;
	}

	@Override
	public final Object invoke(final Object p1, final Object p2)
	{
		final UiComposer composer = (UiComposer) p1;
		final int b = ((Number) p2).intValue();

		// Low two bits equal to 2 mean no argument changed. Only then may a skipping composer jump
		// past the whole body.
		if((b & 3) != 2 || !composer.getSkipping())
		{
			final FillModifiers modifier = FillModifiers.INSTANCE;
			final ModifierChain paddedModifier = androidx.compose.foundation.layout.a.g(androidx.compose.foundation.layout.c.c, padding);
			final SpacingRule arrangement = Arrangements.defaultSpacing;

			final RowAlignment rowAlignment = Rows.measurePolicy(arrangement, Alignments.horizontalAlignment, composer, 6);

			final int i = composer.compoundKeyHash;
			final LocalMap localMap = composer.currentLocalMap();
			final ModifierChain outerModifier = ChildModifiers.materialize(composer, paddedModifier);
			final ApplyFunction constructor = SetBlock.constructor;

			composer.startReusableNode();

			// A node is created on first insertion and reused on later recompositions.
			if(composer.inserting)
				composer.createNode(constructor);
				else
				composer.useNode();

			final NodeSetter pSetRow = SetBlock.setMeasurePolicy;
			ComposeUtil.set(rowAlignment, composer, pSetRow);

			final NodeSetter pSetLocals = SetBlock.setLocalMap;
			ComposeUtil.set(localMap, composer, pSetLocals);

			final NodeSetter pSetKeyHash = SetBlock.setCompositeKeyHash;

			// The key hash is written only when inserting or when the remembered value differs
			// from the current hash.
			if(composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(i)))
				HashHelpers.updateCompositeKeyHash(i, composer, i, pSetKeyHash);

			final NodeSetter pSetModifier = SetBlock.setModifier;
			ComposeUtil.set(outerModifier, composer, pSetModifier);

			final ModifierChain columnChildModifier = androidx.compose.foundation.layout.c.c(modifier, 1.0F);

			final int changedA = 54;
			final ColumnAlignment columnPosition = ColumnAlignments
			.measurePolicy(arrangement, Alignments.verticalAlignment, composer, changedA);
			final int i4 = composer.compoundKeyHash;
			final LocalMap innerLocalMap = composer.currentLocalMap();
			final ModifierChain innerModifier = ChildModifiers
			.materialize(composer, columnChildModifier);

			composer.startReusableNode();

			if(composer.inserting)
				composer.createNode(constructor);
				else
				composer.useNode();

			ComposeUtil.set(columnPosition, composer, pSetRow);
			ComposeUtil.set(innerLocalMap, composer, pSetLocals);

			if(composer.inserting || !Checks.areEqual(composer.rememberedValue(), Integer.valueOf(i4)))
				HashHelpers.updateCompositeKeyHash(i4, composer, i4, pSetKeyHash);

			ComposeUtil.set(innerModifier, composer, pSetModifier);

			final ValueColors valueColors = ValueColors.INSTANCE;

			long cardTextColor;

			if(isPrimary)
			{
				// Each colour branch has its own replace group key, so the two theme reads stay
				// distinct groups.
				composer.startReplaceGroup(1930213759);
				final ThemeColors colorScheme = (ThemeColors) composer.consume(LocalThemeColors.LOCAL);
				cardTextColor = colorScheme.highlightColor;
				composer.endGroup(false);
			}
			else
			{
				composer.startReplaceGroup(1930215357);
				final ThemeColors colorScheme = (ThemeColors) composer.consume(LocalThemeColors.LOCAL);

				cardTextColor = colorScheme.mutedTextColor;
				composer.endGroup(false);
			}

			final long cardColorAlpha = ScaleProvider
			.textUnit(15);

			final ModifierChain valueModifier = valueColors.weighted(modifier, true);

			// The trailing integers are change and default masks for MetricText.show and must stay
			// in step with its argument list.
			MetricText.show(valueText, valueModifier, cardTextColor, textSize, null, null, null, 0L, null, null, cardColorAlpha, 2, false, 2, 0, null, null, composer, 0, 3126, 119792);

			// This group wraps the optional icon, so showing or hiding it does not shift the slots
			// that follow.
			composer.startReplaceGroup(1930224627);

			if(hasExplanation)
			{
				Dividers.space(composer, androidx.compose.foundation.layout.c.m(modifier, 4));

				final ExplanationFlags explanationFlags = IconCatalog.explanationIcon();
				final ThemeColors colorScheme = (ThemeColors) composer.consume(LocalThemeColors.LOCAL);

				final float alpha = 0.75F;

				cardTextColor = ColorUtil.withAlpha(alpha, colorScheme.mainColor);

				IconView.draw(explanationFlags, "Пояснение показателя", androidx.compose.foundation.layout.c.i(modifier, 15), cardTextColor, composer, 432, 0);
			}

			composer.endGroup(false);
			// Closes the inner node. The outer node stays open until after the animation call
			// below.
			composer.endGroup(true);

			Dividers.space(composer, androidx.compose.foundation.layout.c.d(modifier, 6));

			composer.startReplaceGroup(1403207549);

			Object obj = composer.rememberedValue();

			// EMPTY means nothing is stored yet, so the lambda is built once and reused on
			// recomposition.
			if(obj == ComposerConstants.EMPTY)
			{
				obj = new IndexedLambda(14);
				composer.updateRememberedValue(obj);
			}

			final SpecFactory onValueChange = (SpecFactory) obj;

			composer.endGroup(false);

			final String key1 = "MetricCardValueAnimation";

			final ComposableFunction valueContent = ComposableLambdas.lambda(-1465074802, new MetricValueText(isPrimary), composer);

			ValueAnimations.animate(targetValue, null, onValueChange, null, key1, null, valueContent, composer, 1597824);
			composer.endGroup(true);
		}
			else
			composer.skipToGroupEnd();
		return VoidResult.INSTANCE;
	}
}
