/*
 * Draws a bordered switch container in Compose. drawSwitch picks border and container colours from
 * enabled, checked and a boolean state read from interactionSource, and animates them over 150 ms
 * while enabled. drawSwitchWithContent packs its arguments into change bits and forwards them to
 * Q30.a. Both methods store a restart block that repeats the call, so those constructors must keep
 * the argument order of the method signatures.
 */
package app.core;

import androidx.compose.foundation.BorderModifierNodeElement;

public final class SwitchComponents {
    /**
     * Default inactive border width, used when value 0x80 in defaultMask marks inactiveWidth as
     * omitted.
     */
    public static final float borderWidth;
    public static final SwitchComponents INSTANCE = new SwitchComponents();
    public static final float minHeight = 56;
    public static final float minWidth = 280;
    /**
     * Default active border width, used when value 0x40 in defaultMask marks activeWidth as
     * omitted.
     */
    public static final float strokeWidth = 2;

    static {
        float f = 1;
        borderWidth = f;
    }

    // The int parameters carry Compose change-tracking bits (changed) and the mask of defaulted arguments.
    public final void drawSwitch(boolean enabled, boolean checked, CheckedFlow interactionSource, Modifier2 modifier,
            B30 colors, Shape2 thumbShape, float activeWidth, float inactiveWidth, Qf composer, int changed,
            int defaultMask) {
        composer.W(1035477640);
        int flags;
        // Each argument owns a three-bit slot in changed, starting at bit 1: enabled uses mask 6,
        // checked 0x30, and each later slot is shifted three bits further. A slot the caller left
        // at 0 is filled here with its upper or lower value (4 or 2 for enabled) according to
        // composer.
        if ((changed & 6) == 0) {
            flags = (composer.g(enabled) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.g(checked) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.f(interactionSource) ? 256 : 128;
        }
        // Value 8 in defaultMask marks modifier as omitted, and its slot is then set to 0xc00
        // without consulting composer.
        int modifierDefault = defaultMask & 8;
        Modifier2 modifier3;
        if (modifierDefault != 0) {
            flags |= 0xc00;
            modifier3 = modifier;
        } else if ((changed & 0xc00) == 0) {
            modifier3 = modifier;
            flags |= composer.f(modifier) ? 2048 : 1024;
        } else {
            modifier3 = modifier;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composer.f(colors) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            flags |= composer.f(thumbShape) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            int bit;
            if ((defaultMask & 0x40) == 0 && composer.c(activeWidth)) {
                bit = 1048576;
            } else {
                bit = 524288;
            }
            flags |= bit;
        }
        if ((0xc00000 & changed) == 0) {
            int bit;
            if ((defaultMask & 0x80) == 0 && composer.c(inactiveWidth)) {
                bit = 8388608;
            } else {
                bit = 4194304;
            }
            flags |= bit;
        }
        if ((0x6000000 & changed) == 0) {
            flags |= composer.f(this) ? 67108864 : 33554432;
        }
        // 0x2492493 keeps bit 0 and the low bit of each slot. A result of 0x2492492 means every
        // slot reads its lower value and bit 0 is clear; together with composer.B(), this takes
        // the P() branch and skips drawing.
        if ((flags & 0x2492493) == 38347922 && composer.B()) {
            composer.P();
        } else {
            composer.R();
            // When bit 0 of changed is set and composer.z() is false, the passed widths are kept
            // and only the slots of omitted widths are cleared; otherwise omitted arguments
            // receive their defaults below.
            if ((changed & 1) != 0 && !composer.z()) {
                composer.P();
                if ((defaultMask & 0x40) != 0) {
                    // ~0x380000 clears bits 19 to 21, the activeWidth slot, and 0xfe3fffff clears
                    // bits 22 to 24, the inactiveWidth slot.
                    flags &= ~0x380000;
                }
                if ((0x80 & defaultMask) != 0) {
                    flags &= 0xfe3fffff;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier3 = gH.a;
                }
                if ((defaultMask & 0x40) != 0) {
                    flags &= ~0x380000;
                    // The defaults are strokeWidth (2) for activeWidth and borderWidth (1) for
                    // inactiveWidth.
                    activeWidth = SwitchComponents.strokeWidth;
                }
                if ((0x80 & defaultMask) != 0) {
                    flags &= 0xfe3fffff;
                    inactiveWidth = borderWidth;
                }
            }
            composer.q();
            // flags >> 6 & 0xe moves the interactionSource slot from bits 7 to 9 down to bits 1 to
            // 3 for K3.r; for example, a slot value of 256 becomes 4.
            boolean booleanValue = (Boolean) K3.r(interactionSource, composer, flags >> 6 & 0xe).getValue();
            float padding = Q30.b;
            long color;
            // Priority order: disabled wins over checked, and checked wins over the interaction
            // state, so a disabled checked switch uses colors.n.
            if (!enabled) {
                color = colors.n;
            } else if (checked) {
                color = colors.o_3;
            } else if (booleanValue) {
                color = colors.l;
            } else {
                color = colors.m;
            }
            StateValue colorState;
            // Only an enabled switch animates, using a 150 ms tween; a disabled one remembers the
            // colour as a fixed state. Each branch opens with its own key and closes with
            // p(false), so the two calls must stay paired.
            if (enabled) {
                composer.U(1023053998);
                colorState = ColorAnimations.animate(color, RememberHolder.tweenSpec(150, 0, null, 6), null, composer, 48, 12);
                composer.p(false);
            } else {
                composer.U(1023165505);
                colorState = ColorSchemeHelper.rememberState(new ColorValue(color), composer);
                composer.p(false);
            }
            StateValue widthState;
            float savedInactiveWidth;
            if (enabled) {
                composer.U(1023269417);
                // The width animates toward activeWidth while the interaction state is true and
                // toward inactiveWidth otherwise, which is 2 versus 1 with the defaults.
                // savedInactiveWidth keeps inactiveWidth for the restart block.
                widthState = FloatAnimations.animate(booleanValue ? activeWidth : inactiveWidth, RememberHolder.tweenSpec(150, 0, null, 6), null, composer, 48, 12);
                composer.p(false);
                savedInactiveWidth = inactiveWidth;
            } else {
                composer.U(1023478388);
                widthState = ColorSchemeHelper.rememberState(new FloatValue(savedInactiveWidth = inactiveWidth), composer);
                composer.p(false);
            }
            StateValue borderState = ColorSchemeHelper.rememberState(LocalizedText.brushBorder(((FloatValue) widthState.getValue()).value, ((ColorValue) colorState.getValue()).value), composer);
            // The container colour follows the same priority as the border colour: g when
            // disabled, h when checked, e when the interaction state is true, and f otherwise.
            StateValue containerState = ColorAnimations.animate(!enabled ? colors.g : checked ? colors.h : booleanValue ? colors.e : colors.f, RememberHolder.tweenSpec(150, 0, null, 6), null, composer, 48, 12);
            BrushBorder3 brushBorder3 = (BrushBorder3) borderState.getValue();
            float width = brushBorder3.width;
            BorderBrush brush = brushBorder3.brush;
            Modifier2 bordered = modifier3.then(new BorderModifierNodeElement(width, brush, thumbShape));
            // The container colour is passed as a property reference to containerState's getValue,
            // not as a value read here.
            ValueReference valueReference = new ValueReference(0, 3, StateValue.class, containerState, "value", "getValue()Ljava/lang/Object;");
            ValueLambda valueLambda = new ValueLambda(valueReference);
            BoxLayout.layout(androidx.compose.ui.draw.a.b(bordered, new DrawBlock(21, thumbShape, valueLambda)), composer, 0);
            inactiveWidth = savedInactiveWidth;
        }
        // The restart block receives modifier3 and the resolved widths, so a repeated call already
        // carries the defaults applied above.
        ComposeScope endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DrawSwitchRestart(this, enabled, checked, interactionSource, modifier3, colors, thumbShape, activeWidth, inactiveWidth, changed, defaultMask);
        }
    }

    public final void drawSwitchWithContent(int changed, int changed1, String str, ie icon, Qf composer, ns slot1,
            ns slot2, ns slot3, ns slot4, ns slot5, ns slot6, ns slot7, ns slot8, ns slot9, CheckedFlow checkedFlow,
            Shape4 shape4, B30 colors, boolean enabled, boolean checked, boolean flag) {
        composer.W(-350442135);
        // These locals hold a slot's lower value (2, 16, 8192 and so on) and are reused when the
        // second flag word needs the same value.
        int slot0Unchanged = 2;
        int flags;
        // changed covers ten slots: str, slot1, enabled, checked, icon, checkedFlow, flag, slot2,
        // slot3 and slot4. changed1 covers slot5 to slot8, colors, shape4, slot9 and this.
        if ((changed & 6) == 0) {
            flags = (composer.f(str) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        int slot1Unchanged = 16;
        if ((changed & 0x30) == 0) {
            flags |= composer.h(slot1) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.g(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.g(checked) ? 2048 : 1024;
        }
        int slot4Unchanged = 8192;
        if ((changed & 0x6000) == 0) {
            flags |= composer.f(icon) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            flags |= composer.f(checkedFlow) ? 131072 : 65536;
        }
        int slot6Unchanged = 524288;
        if ((changed & 0x180000) == 0) {
            flags |= composer.g(flag) ? 1048576 : 524288;
        }
        int slot7Unchanged = 4194304;
        if ((changed & 0xc00000) == 0) {
            flags |= composer.h(slot2) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            flags |= composer.h(slot3) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            flags |= composer.h(slot4) ? 536870912 : 268435456;
        }
        int flags1;
        if ((changed1 & 6) == 0) {
            flags1 = (composer.h(slot5) ? 4 : slot0Unchanged) | changed1;
        } else {
            flags1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            flags1 |= composer.h(slot6) ? 32 : slot1Unchanged;
        }
        if ((changed1 & 0x180) == 0) {
            flags1 |= composer.h(slot7) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            flags1 |= composer.h(slot8) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            flags1 |= composer.f(colors) ? 16384 : slot4Unchanged;
        }
        if ((changed1 & 0x30000) == 0) {
            // The shape4 slot is always set to 0x10000 without consulting composer.
            flags1 |= 0x10000;
        }
        if ((changed1 & 0x180000) == 0) {
            flags1 |= composer.h(slot9) ? 1048576 : slot6Unchanged;
        }
        if ((changed1 & 0xc00000) == 0) {
            flags1 |= composer.f(this) ? 8388608 : slot7Unchanged;
        }
        Shape4 shape42;
        // 0x12492492 and 0x492492 are the patterns in which every slot reads its lower value, for
        // ten and eight slots respectively; both must match, and composer.B() must hold, for
        // drawing to be skipped.
        if ((flags & 0x12492493) == 306783378 && (0x492493 & flags1) == 4793490 && composer.B()) {
            composer.P();
            shape42 = shape4;
        } else {
            composer.R();
            int maskedFlags1;
            // Both branches clear the shape slot (bits 16 to 18) with ~0x70000; the default branch
            // also replaces the shape with an Insets2 that has Q30.b on all four sides.
            if ((changed & 1) != 0 && !composer.z()) {
                composer.P();
                maskedFlags1 = flags1 & ~0x70000;
                shape42 = shape4;
            } else {
                float padding = Q30.b;
                shape42 = new Insets2(padding, padding, padding, padding);
                maskedFlags1 = ~0x70000 & flags1;
            }
            composer.q();
            // The slots are repacked into Q30.a's argument order. Shifting left by 3 moves str's
            // bits 1 to 3 into 0x70 and slot1's bits 4 to 6 into 0x380, while the constant 6 fills
            // the lowest slot.
            int shiftedLeft3 = flags << 3;
            int shiftedRight3 = flags >> 3;
            int shiftedRight9 = flags >> 9;
            int shiftedLeft21 = maskedFlags1 << 21;
            Q30.a(shiftedLeft3 & 0x70 | 6 | shiftedLeft3 & 0x380 | shiftedRight3 & 0x1c00 | shiftedRight9 & 0xe000
                    | shiftedRight9 & 0x70000 | shiftedRight9 & 0x380000 | shiftedLeft21 & 0x1c00000
                    | shiftedLeft21 & 0xe000000 | shiftedLeft21 & 0x70000000,
                    flags & 0x380 | (maskedFlags1 >> 9 & 0xe | flags >> 6 & 0x70) | shiftedRight9 & 0x1c00
                    | shiftedRight3 & 0xe000 | maskedFlags1 << 6 & 0x380000 | maskedFlags1 << 3 & 0x1c00000, str,
                    icon, composer, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, checkedFlow,
                    shape42, colors, checked, enabled, flag);
        }
        ComposeScope endRestartGroup = composer.t();
        // The restart block receives shape42 and the original changed and changed1 values.
        if (endRestartGroup != null) {
            endRestartGroup.block = new DrawSwitchWithContentRestart(this, str, slot1, enabled, checked, icon, checkedFlow, flag, slot2, slot3, slot4, slot5, slot6, slot7, slot8, colors, shape42, slot9, changed, changed1);
        }
    }
}
