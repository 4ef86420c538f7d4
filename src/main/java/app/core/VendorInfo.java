package app.core;

/** A short tag label, drawn by ComposableContent case 12 as a small badge. */
public final class VendorInfo {
    public final String label;

    public VendorInfo(String label) {
        this.label = label;
    }
}
