/*
 * Static status-bar helpers: reading the bar's height from the system dimension resource, sizing a
 * placeholder view to that height, and setting window flags.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {

    public static int getStatusBarHeightFit(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension, which collapses any placeholder
        // sized from it.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setFadeStatusBarHeight(Context context, View statusBarView) {
        // The view must already have layout params, meaning it was inflated inside a parent.
        statusBarView.getLayoutParams().height = getStatusBarHeightFit(context.getResources());
        statusBarView.requestLayout();
    }

    public static void enableLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORs the flag into the current value, so other visibility flags already set are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void translateDialog(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        // With a transparent bar and these layout flags, the window's content is laid out
        // underneath the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
