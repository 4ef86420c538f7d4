/*
 * At class load, checks whether Build.FINGERPRINT equals "robolectric", ignoring case, and keeps a
 * SourceSpec(8) only in that case.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public abstract class TestEnvironment {
    // Set only when running under Robolectric.
    public static final SourceSpec robolectricConfig;

    static {
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        String strToLowerCase = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        xw.u(strToLowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (strToLowerCase.equals("robolectric")) {
            robolectricConfig = new SourceSpec(8);
        } else {
            robolectricConfig = null;
        }
    }
}
