package com.xm.ark.support.functions.extra_reward.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.support.R;

/**
 * On leaving while the day's reward can still be won, asks the player to stay.
 */
public class ExitTipHandle {

    /** @return true when an exit tip was shown in place of leaving. */
    public static boolean Intercept(Activity activity, AdModuleExcitationBean excitation) {
        // No tip when nothing is left to win. A surplusTimes of 0 or less lets the caller leave.
        if (activity == null || excitation == null || excitation.getSurplusTimes() <= 0) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.idiom_exit_tip, excitation.getSurplusTimes(), excitation.getRewardCoin()))
                .setPositiveButton(R.string.idiom_exit_stay, null)
                .setNegativeButton(R.string.idiom_exit_leave, (dialog, which) -> activity.finish())
                .show();
        // True tells the caller to skip its own back handling.
        return true;
    }
}
