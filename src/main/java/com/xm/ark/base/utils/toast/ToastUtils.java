package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Static, so all callers share it; only the latest toast is kept.
     */
    private static Toast singleToast;

    /**
     * Shows one toast at a time: a new message replaces the one still showing.
     */
    public static void showSingleToast(Context context, String msg) {
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = makeText(context, msg, Toast.LENGTH_SHORT);
        singleToast.show();
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The application context keeps the toast from holding an activity.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
