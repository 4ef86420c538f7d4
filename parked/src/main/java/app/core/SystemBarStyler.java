/*
 * Applies colors and icon appearance to a window's status and navigation bars, and picks a bar
 * controller by Android API level; prepareWindow does nothing here.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.core.xw;

public class SystemBarStyler {
    public void prepareWindow(Window window) {
    }

    public void applySystemBarStyles(IndexedAction statusBarStyle, IndexedAction navigationBarStyle, Window window, View view, boolean statusBarDarkIcons, boolean navigationBarDarkIcons) {
        BarController api35BarController;
        xw.v(statusBarStyle, "statusBarStyle");
        xw.v(navigationBarStyle, "navigationBarStyle");
        xw.v(window, "window");
        xw.v(view, "view");
        WindowCompatHelper.setDecorFitsSystemWindows(window, false);
        // Each bar takes endIndex of its style when its dark-icons flag is true and startIndex
        // otherwise; these ints are passed directly as colors.
        window.setStatusBarColor(statusBarDarkIcons ? statusBarStyle.endIndex : statusBarStyle.startIndex);
        window.setNavigationBarColor(navigationBarDarkIcons ? navigationBarStyle.endIndex : navigationBarStyle.startIndex);
        if (Build.VERSION.SDK_INT >= 30) {
            new InsetsController(view).hostView = view;
        }
        // API 35 and above gets Api35BarController, 30 to 34 gets Api30BarController, and anything
        // older gets LegacyBarController. Each controller then receives the negated flags, so a
        // true dark-icons flag turns light bars off.
        if (Build.VERSION.SDK_INT >= 35) {
            api35BarController = new Api35BarController(window);
        } else if (Build.VERSION.SDK_INT >= 30) {
            api35BarController = new Api30BarController(window);
        } else {
            api35BarController = new LegacyBarController(window);
        }
        api35BarController.setLightStatusBars(!statusBarDarkIcons);
        api35BarController.setLightNavigationBars(!navigationBarDarkIcons);
    }
}
