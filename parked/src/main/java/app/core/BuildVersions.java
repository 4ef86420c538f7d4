/*
 * Reports whether the device runs API 35 or newer, or an API 34 pre-release build whose codename
 * is at least "VanillaIceCream". The static block queries several extension versions once when the
 * class loads.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public abstract class BuildVersions {
    static {
        // All four ExtensionVersion.get calls share the same API 30 guard and run only at that
        // level or above. Their return values are not stored.
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            ExtensionVersion.get(30);
        }
        if (i >= 30) {
            ExtensionVersion.get(31);
        }
        if (i >= 30) {
            ExtensionVersion.get(33);
        }
        if (i >= 30) {
            ExtensionVersion.get(1000000);
        }
    }

    public static final boolean isAtLeastVanillaIceCream() {
        // API 35 or higher returns true at once. Below API 34 the result is always false. On API
        // 34, a release build ("REL") is false, and a preview build is true when its codename
        // sorts at or after "VANILLAICECREAM", as with codename "VanillaIceCream" itself.
        if (Build.VERSION.SDK_INT < 35) {
            if (Build.VERSION.SDK_INT >= 34) {
                String str = Build.VERSION.CODENAME;
                Intrinsics.checkNotNullExpressionValue(str, "CODENAME");
                if (!"REL".equals(str)) {
                    // Both strings are upper-cased in Locale.ROOT so the comparison does not
                    // depend on the device language, such as Turkish dotted and dotless i.
                    Locale locale = Locale.ROOT;
                    String upperCase = str.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    String upperCase2 = "VanillaIceCream".toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    if (upperCase.compareTo(upperCase2) >= 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
