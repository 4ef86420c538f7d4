/*
 * Holds six optional Function1 slots, but the constructor can only fill the start and bottom
 * slots, and each is cleared when its mask bit is set. The other four slots are always null.
 * DEFAULT uses mask 63, which contains both bits 1 and 16, so every slot in it is null.
 */
package app.core;

public final class TextStyleSet {
    public static final TextStyleSet DEFAULT = new TextStyleSet(null, null, 63);
    public final Function1 startSlot;
    public final Function1 centerSlot;
    public final Function1 endSlot;
    public final Function1 topSlot;
    public final Function1 bottomSlot;
    public final Function1 extraSlot;

    public TextStyleSet(Function1 start, Function1 bottom, int mask) {
        // Bit 1 drops start and bit 16 drops bottom. Mask 17 yields an all-null set, and mask 0
        // keeps both arguments as given.
        start = (mask & 1) != 0 ? null : start;
        bottom = (mask & 16) != 0 ? null : bottom;
        this.startSlot = start;
        this.centerSlot = null;
        this.endSlot = null;
        this.topSlot = null;
        this.bottomSlot = bottom;
        this.extraSlot = null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextStyleSet)) return false;
        TextStyleSet that = (TextStyleSet) other;
        // Slots match only when they hold the very same instance, so two sets holding equal but
        // distinct functions compare unequal.
        return !(this.startSlot != that.startSlot ||
                 this.centerSlot != that.centerSlot ||
                 this.endSlot != that.endSlot ||
                 this.topSlot != that.topSlot ||
                 this.bottomSlot != that.bottomSlot ||
                 this.extraSlot != that.extraSlot);
    }

    @Override
    public int hashCode() {
        // Identical references give identical hashes, so sets that are equal under equals always
        // hash alike. A null slot contributes 0 before the next multiply by 31.
        int h = (this.startSlot != null ? this.startSlot.hashCode() : 0);
        h = h * 31 + (this.centerSlot != null ? this.centerSlot.hashCode() : 0);
        h = h * 31 + (this.endSlot != null ? this.endSlot.hashCode() : 0);
        h = h * 31 + (this.topSlot != null ? this.topSlot.hashCode() : 0);
        h = h * 31 + (this.bottomSlot != null ? this.bottomSlot.hashCode() : 0);
        h = h * 31 + (this.extraSlot != null ? this.extraSlot.hashCode() : 0);
        return h;
    }
}
