/*
 * Turns a plain String into a text field. The value is wrapped in a remembered state that also
 * holds a range and a composition, the keyboard options become an Extras record, and a change
 * handler is built before CoreHelpers.textFieldCore does the work. Remembered objects come from
 * the slots read with K and are rebuilt only when a slot still holds SlotDefaults.empty or a
 * tracked input changed. dirty and dirty1 decide whether the body is skipped and are repacked for
 * textFieldCore.
 */
package app.core;

import app.core.A00;
import app.core.Oa;
import app.core.P40;
import app.core.Qf;
import app.core.os;

public abstract class ContainerComposables
{
    static {
        final float size = 40;
        MathUtils.pack(size, size);
    }
    
    public static final void StringInputField(final String value, final Callback2 onValueChange, final Modifier2 modifier, final boolean enabled, final boolean readOnly, final P40 textStyle, final TextFieldSize keyboardOptions, final Painter2 keyboardActions, final boolean singleLine, final int maxLines, final int minLines, final InputTransform transform, final Callback2 onLayout, final InteractionHolder interaction, final Oa brush, final os decoration, final Qf composer, final int changed, final int changed1) {
        composer.W(945255183);
        // Record which arguments changed since the last composition.
        int dirty;
        if ((changed & 0x6) == 0x0) {
            dirty = ((composer.f(value) ? 4 : 2) | changed);
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0x0) {
            dirty |= (composer.h(onValueChange) ? 32 : 16);
        }
        if ((changed & 0x180) == 0x0) {
            dirty |= (composer.f(modifier) ? 256 : 128);
        }
        if ((changed & 0xC00) == 0x0) {
            dirty |= (composer.g(enabled) ? 2048 : 1024);
        }
        if ((changed & 0x6000) == 0x0) {
            dirty |= (composer.g(readOnly) ? 16384 : 8192);
        }
        if ((changed & 0x30000) == 0x0) {
            dirty |= (composer.f(textStyle) ? 131072 : 65536);
        }
        if ((changed & 0x180000) == 0x0) {
            dirty |= (composer.f(keyboardOptions) ? 1048576 : 524288);
        }
        if ((changed & 0xC00000) == 0x0) {
            dirty |= (composer.f(keyboardActions) ? 8388608 : 4194304);
        }
        if ((changed & 0x6000000) == 0x0) {
            dirty |= (composer.g(singleLine) ? 67108864 : 33554432);
        }
        if ((changed & 0x30000000) == 0x0) {
            dirty |= (composer.d(maxLines) ? 536870912 : 268435456);
        }
        int dirty1;
        if ((changed1 & 0x6) == 0x0) {
            dirty1 = (changed1 | (composer.d(minLines) ? 4 : 2));
        }
        else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0x0) {
            dirty1 |= (composer.f(transform) ? 32 : 16);
        }
        // The onLayout slot is set to 0x180 outright rather than queried.
        dirty1 |= 0x180;
        if ((changed1 & 0xC00) == 0x0) {
            dirty1 |= (composer.f(interaction) ? 2048 : 1024);
        }
        if ((changed1 & 0x6000) == 0x0) {
            dirty1 |= (composer.f(brush) ? 16384 : 8192);
        }
        if ((changed1 & 0x30000) == 0x0) {
            dirty1 |= (composer.h(decoration) ? 131072 : 65536);
        }
        Callback2 layoutCallback;
        // Skip when nothing changed and the composer allows skipping.
        if ((0x12492493 & dirty) == 0x12492492 && (dirty1 & 0x12493) == 0x12492 && composer.B()) {
            composer.P();
            layoutCallback = onLayout;
        }
        else {
            composer.R();
            // The caller's onLayout is kept only when bit 0 of changed is set and composer.z()
            // returns false; otherwise DefaultLambdas.noOp replaces it, and the restart block
            // captures whichever was chosen.
            if ((changed & 0x1) != 0x0 && !composer.z()) {
                composer.P();
                layoutCallback = onLayout;
            }
            else {
                layoutCallback = DefaultLambdas.noOp;
            }
            composer.q();
            Object slot = composer.K();
            final EmptySlot empty = SlotDefaults.empty;
            final DispatchLambda policy = DispatchLambda.equalityPolicy;
            if (slot == empty) {
                slot = ColorSchemeHelper.stateOf(new Owner(value, 0L, 6), policy);
                composer.e0(slot);
            }
            // Later passes keep the stored range and composition but always take the text from the
            // current value, forming owner3.
            final A00 mutableState = (MutableState2)slot;
            final Owner owner2 = (Owner)mutableState.getValue();
            final long range = owner2.range;
            final AnnotatedText annotatedText = new AnnotatedText(value, null, 6);
            final CompositionRange composition = owner2.composition;
            final Owner owner3 = new Owner(annotatedText, range, composition);
            final boolean ownerChanged = composer.f(owner3);
            Object slot2 = composer.K();
            if (ownerChanged || slot2 == empty) {
                // The callback given to sideEffect is rebuilt when composer.f(owner3) returns true
                // or the slot is new, so it always holds the latest owner3.
                slot2 = new SwitchCallback(5, owner3, mutableState);
                composer.e0(slot2);
            }
            RememberHolder.sideEffect((Callback)slot2, composer);
            // When value's slot holds 4, the lastValue state is rebuilt from the new string.
            final boolean valueChanged = (dirty & 0xE) == 0x4;
            Object slot3 = composer.K();
            if (valueChanged || slot3 == empty) {
                slot3 = ColorSchemeHelper.stateOf(value, policy);
                composer.e0(slot3);
            }
            final MutableState2 lastValue = (MutableState2)slot3;
            keyboardOptions.getClass();
            final Object defaults = Extras.defaults;
            // Sentinel values are swapped for concrete ones: capitalization -1 becomes 0, a null
            // autoCorrect becomes true, keyboardType 0 becomes 1, imeAction -1 becomes 1, and a
            // null platformOptions becomes LocaleOptions.defaultOptions.
            final int capitalization = keyboardOptions.capitalization;
            CapitalizationCode capitalizationCode = new CapitalizationCode(capitalization);
            if (CapitalizationCode.equal(capitalization, -1)) {
                capitalizationCode = null;
            }
            final int capitalizationValue = (capitalizationCode != null) ? capitalizationCode.value : 0;
            final Boolean autoCorrect = keyboardOptions.autoCorrect;
            final boolean autoCorrectValue = (autoCorrect != null) ? autoCorrect.booleanValue() : true;
            final int keyboardType = keyboardOptions.keyboardType;
            KeyboardCode keyboardCode = new KeyboardCode(keyboardType);
            if (KeyboardCode.equal(keyboardType, 0)) {
                keyboardCode = null;
            }
            final int keyboardTypeValue = (keyboardCode != null) ? keyboardCode.value : 1;
            final int imeAction = keyboardOptions.imeAction;
            ActionCode actionCode = new ActionCode(imeAction);
            if (ActionCode.equal(imeAction, -1)) {
                actionCode = null;
            }
            final int imeActionValue = (actionCode != null) ? actionCode.value : 1;
            final LocaleOptions platformOptions = keyboardOptions.platformOptions;
            final LocaleOptions options = (platformOptions == null) ? LocaleOptions.defaultOptions : platformOptions;
            final Extras extras = new Extras(singleLine, capitalizationValue, autoCorrectValue, keyboardTypeValue, imeActionValue, options);
            final boolean multiLine = !singleLine;
            // singleLine forces both line limits to 1, so minLines and maxLines only matter for
            // multi-line fields.
            final int effectiveMinLines = singleLine ? 1 : minLines;
            final int effectiveMaxLines = singleLine ? 1 : maxLines;
            // The non-short-circuit | always evaluates composer.f(lastValue), even when
            // onValueChange's slot already holds 0x20.
            final boolean handlerChanged = (dirty & 0x70) == 0x20 | composer.f(lastValue);
            Object slot4 = composer.K();
            if (handlerChanged || slot4 == empty) {
                slot4 = new ValueChangeHandler(onValueChange, mutableState, lastValue, 2);
                composer.e0(slot4);
            }
            final Callback2 changeHandler = (Callback2)slot4;
            // Shifting dirty1 left by 9 moves transform's 0x70 to 0xE000, onLayout's 0x380 to
            // 0x70000, interaction's 0x1C00 to 0x380000 and brush's 0xE000 to 0x1C00000. From
            // dirty, textStyle's 0x70000 drops by 6 bits to 0x1C00 and keyboardActions' 0x1C00000
            // drops by 15 bits to 0x380.
            final int shifted = dirty1 << 9;
            CoreHelpers.textFieldCore(owner3, changeHandler, modifier, textStyle, transform, layoutCallback, interaction, brush, multiLine, effectiveMaxLines, effectiveMinLines, extras, keyboardActions, enabled, readOnly, decoration, composer, (dirty & 0x380) | (dirty >> 6 & 0x1C00) | (shifted & 0xE000) | (shifted & 0x70000) | (0x380000 & shifted) | (shifted & 0x1C00000), (dirty & 0xE000) | ((dirty >> 15 & 0x380) | (dirty & 0x1C00)) | (dirty1 & 0x70000));
        }
        final RestartScope scope = composer.t();
        // The block is stored only when composer.t() returns a scope, and it passes layoutCallback
        // with the original changed and changed1.
        if (scope != null) {
            scope.updateBlock = new TextFieldRestarter(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, transform, layoutCallback, interaction, brush, decoration, changed, changed1);
        }
    }
}
