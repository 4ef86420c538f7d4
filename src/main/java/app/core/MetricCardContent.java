/*
 * Composable lambda body that draws a metric card: a full-width padded column holding a row with
 * the value text and an optional info icon, a 6 unit spacer, and animated content keyed on
 * targetValue. invoke receives the composer and a bit mask of changes, and emits the card unless
 * the composer may skip. Each layout node is built by hand in a fixed sequence of node calls and
 * property updates. The text color comes from the color scheme and depends on isPrimary.
 */
package app.core;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class MetricCardContent implements Function2
{
	public final boolean isPrimary;

	public final boolean hasExplanation;

	public final PaddingValues padding;

	public final String targetValue;

	public final String valueText;

	public final long textSize;

	public MetricCardContent(final PaddingValues padding, final String targetValue, final boolean isPrimary, final String valueText, final long textSize, final boolean hasExplanation)
	{
		super();
		this.padding = padding;
		this.targetValue = targetValue;
		this.isPrimary = isPrimary;
		this.valueText = valueText;
		this.textSize = textSize;
		this.hasExplanation = hasExplanation;
	}

	/**
	 * p1 is the Composer and p2 the change bits as a Number; the body is skipped only when (p2 &
	 * 3) == 2 and the composer reports it may skip, and Unit.INSTANCE is returned either way.
	 */
	@Override
	public final Object invoke(final Object p1, final Object p2)
	{
		final Composer composer = (Composer) p1;
		final int b = ((Number) p2).intValue();

		if((b & 3) != 2 || !composer.getSkipping())
		{
			final Modifier.Companion modifier = Modifier.Companion;
			// The outer column first fills the full width and then applies padding, so the padding
			// sits inside the full-width area.
			final Modifier paddedModifier = PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), padding);
			final Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();

			final MeasurePolicy rowAlignment = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 6);

			final int i = composer.getCompoundKeyHash();
			final CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
			final Modifier outerModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
			final Function0 constructor = ComposeUiNode.Companion.getConstructor();

			// Each layout node follows the same sequence: start, create when inserting or else
			// reuse, then set measure policy, locals, key hash and modifier; the inner row repeats
			// it and must be closed by its own endNode before the column's.
			composer.startReusableNode();

			if(composer.getInserting())
				composer.createNode(constructor);
				else
				composer.useNode();

			final Function2 pSetRow = ComposeUiNode.Companion.getSetMeasurePolicy();
			Updater.set(rowAlignment, composer, pSetRow);

			final Function2 pSetLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
			Updater.set(localMap, composer, pSetLocals);

			final Function2 pSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();

			// The compound key hash is written only when the node is new or the remembered value
			// differs from the current hash, which avoids redundant updates on recomposition.
			if(composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i)))
				Updater.updateCompositeKeyHash(i, composer, i, pSetKeyHash);

			final Function2 pSetModifier = ComposeUiNode.Companion.getSetModifier();
			Updater.set(outerModifier, composer, pSetModifier);

			final Modifier columnChildModifier = SizeKt.fillMaxWidth(modifier, 1.0F);

			final int changedA = 54;
			final MeasurePolicy columnPosition = RowKt
			.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, changedA);
			final int i4 = composer.getCompoundKeyHash();
			final CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
			final Modifier innerModifier = ComposedModifierKt
			.materializeModifier(composer, columnChildModifier);

			composer.startReusableNode();

			if(composer.getInserting())
				composer.createNode(constructor);
				else
				composer.useNode();

			Updater.set(columnPosition, composer, pSetRow);
			Updater.set(innerLocalMap, composer, pSetLocals);

			if(composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i4)))
				Updater.updateCompositeKeyHash(i4, composer, i4, pSetKeyHash);

			Updater.set(innerModifier, composer, pSetModifier);

			final RowScopeInstance valueColors = RowScopeInstance.INSTANCE;

			long cardTextColor;

			// Each color branch sits in its own replace group with a distinct key, so flipping
			// isPrimary swaps the group instead of mixing the slots of the two paths.
			if(isPrimary)
			{
				composer.startReplaceGroup(1930213759);
				final ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
				cardTextColor = ThemeColors.onPrimaryContainer(colorScheme);
				composer.endReplaceGroup();
			}
			else
			{
				composer.startReplaceGroup(1930215357);
				final ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());

				cardTextColor = ThemeColors.onSurfaceVariant(colorScheme);
				composer.endReplaceGroup();
			}

			// cardColorAlpha holds a 15 sp text unit, not a color, and is passed to the text call.
			final long cardColorAlpha = TextUnitKt
			.getSp(15);

			// Weight 1 with fill set to true lets the value text take all the row width left over
			// after the optional icon.
			final Modifier valueModifier = valueColors.weight(modifier, 1.0F, true);

			TextKt.text(valueText, valueModifier, cardTextColor, textSize, null, null, null, 0L, null, null, cardColorAlpha, 2, false, 2, 0, null, null, composer, 0, 3126, 119792);

			// The optional icon is wrapped in a replace group that is started and ended whatever
			// hasExplanation is, so the slot structure stays the same for both values.
			composer.startReplaceGroup(1930224627);

			if(hasExplanation)
			{
				SpacerKt.Spacer(Modifiers.width(modifier, 4), composer, 0);

				final ImageVector explanationFlags = InfoKt.getInfo(Icons.Outlined.INSTANCE);
				final ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());

				final float alpha = 0.75F;

				// The icon tint is the scheme's primary color at 0.75 alpha, reusing cardTextColor
				// once the text has been drawn.
				cardTextColor = ThemeColors.withAlpha(alpha, ThemeColors.primary(colorScheme));

				Icon.show(explanationFlags, "Пояснение показателя", Modifiers.size(modifier, 15), cardTextColor, composer, 432, 0);
			}

			composer.endReplaceGroup();
			// Closes the inner row node; the 6 unit spacer and the animated value below are
			// children of the outer column.
			composer.endNode();

			SpacerKt.Spacer(Modifiers.height(modifier, 6), composer, 0);

			composer.startReplaceGroup(1403207549);

			// Remembers MetricValueText.transition on first composition and reuses it afterwards,
			// so AnimatedContent receives the same function instance each time.
			Object obj = composer.rememberedValue();

			if(obj == Composer.Companion.getEmpty())
			{
				obj = MetricValueText.transition;
				composer.updateRememberedValue(obj);
			}

			final Function1 onValueChange = (Function1) obj;

			composer.endReplaceGroup();

			final String key1 = "MetricCardValueAnimation";

			// The value content lambda is remembered with isPrimary captured, and AnimatedContent
			// animates whenever targetValue changes, under the label MetricCardValueAnimation.
			final Function4 valueContent = (Function4) ComposableLambdaKt.rememberComposableLambda(-1465074802, true, new MetricValueText(isPrimary), composer, 54);

			AnimatedContentKt.AnimatedContent(targetValue, null, onValueChange, null, key1, null, valueContent, composer, 1597824, 42);
			// Closes the outer column node opened at the start.
			composer.endNode();
		}
			else
			composer.skipToGroupEnd();
		return Unit.INSTANCE;
	}
}
