/*
 * Composable lambda body with three layouts chosen by `variant`. Variant 0 draws `content` as
 * semi-bold 11 sp text, variant 1 does the same at 12 sp, and any other value draws `content` as a
 * 20-size icon centered inside a Box node. `color` tints the text or the icon. The Compose runtime
 * calls `invoke` with a `Composer` and its change flags.
 */
package app.core;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LabelContent implements Function2 {

    /**
     * Picks the branch in `invoke`. Variants 0 and 1 need `content` to be a `String`; any other
     * value needs an `ImageVector`. A mismatch throws `ClassCastException` on the first
     * composition.
     */
    public final int variant;
    public final Object content;
    public final long color;

    /**
     * Takes `color` before `content`, though the fields are declared in the other order.
     */
    public LabelContent(int variant, long color, Object content) {
        this.variant = variant;
        this.content = content;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                // When the low two flag bits equal 2 and the composer allows skipping, the inputs
                // are unchanged, so the previous output is kept and nothing is emitted.
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long textColor = this.color;
                    // The text gets 8 horizontal and 4 vertical padding. Most other text options
                    // are passed as null or 0 and left to the mask arguments at the end.
                    TextKt.text((String) this.content, Modifiers.padding(Modifier.Companion, 8, 4), textColor, TextUnitKt.getSp(11), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    long textColor2 = this.color;
                    // Differs from variant 0 only in font size.
                    TextKt.text((String) this.content, Modifiers.padding(Modifier.Companion, 8, 4), textColor2, TextUnitKt.getSp(12), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199728, 0, 131024);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Builds the Box node by hand. Start a reusable node, create it on first
                    // insertion or reuse it on recomposition, set the measure policy and the
                    // composition locals, then set the key hash and the modifier. `endNode` must
                    // close it.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int currentCompositeKeyHash = composer3.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap = composer3.getCurrentCompositionLocalMap();
                    Modifier composed = ComposedModifierKt.materializeModifier(composer3, Modifier.Companion);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(nodeFactory);
                    } else {
                        composer3.useNode();
                    }
                    Updater.set(boxPolicy, composer3, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(currentCompositionLocalMap, composer3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The compound key hash is written only on insertion or when it differs from
                    // the remembered value, which avoids a redundant node update on each
                    // recomposition.
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                        Updater.updateCompositeKeyHash(currentCompositeKeyHash, composer3, currentCompositeKeyHash, setCompositeKeyHash);
                    }
                    Updater.set(composed, composer3, ComposeUiNode.Companion.getSetModifier());
                    Modifier iconSize = Modifiers.size(Modifier.Companion, 20);
                    // With no content description, the icon is treated as decorative.
                    Icon.show((ImageVector) this.content, null, iconSize, this.color, composer3, 432, 0);
                    composer3.endNode();
                }
                return Unit.INSTANCE;
        }
    }
}
