/*
 * Finds the Layout.Alignment constants named ALIGN_LEFT and ALIGN_RIGHT by scanning values() by
 * name when the class loads.
 */
package app.core;

import android.text.Layout;

import app.core.jD;

public abstract class TextAlignments {
    public static final Layout.Alignment leftAlignment;
    public static final Layout.Alignment rightAlignment;

    static {
        Layout.Alignment[] alignments = Layout.Alignment.values();
        Layout.Alignment left = Layout.Alignment.ALIGN_NORMAL;
        int length = alignments.length;
        // Both results start as ALIGN_NORMAL, so if the running platform has no constant with one
        // of those names, that field keeps ALIGN_NORMAL instead of failing.
        Layout.Alignment right = left;
        int i = 0;
        while (i < length) {
            Layout.Alignment candidate = alignments[i];
            if (jD.j(candidate.name(), "ALIGN_LEFT")) {
                left = candidate;
            } else if (jD.j(candidate.name(), "ALIGN_RIGHT")) {
                right = candidate;
            }
            i++;
        }
        leftAlignment = left;
        rightAlignment = right;
    }

}
