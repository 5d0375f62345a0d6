/*
 * A themed dialog that inflates a given layout when created and can report whether its host
 * activity has gone.
 */
package com.xm.ark.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;

public class CustomDialog extends Dialog {
    /**
     * Looked up from the context; null when the context does not lead to an activity.
     */
    public Activity activity;
    private final int layoutId;

    public CustomDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.activity = ActivityUtils.getActivityByContext(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value of -1 means no layout is set here, and the content is left to the caller.
        if (layoutId != -1) {
            setContentView(layoutId);
        }
    }

    public boolean isDestroy() {
        // A missing activity also counts as destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public View getContentView() {
        // Returns the first child of the content frame. That is the inflated layout once content
        // is set; before then it is null.
        ViewGroup content = findViewById(android.R.id.content);
        return content.getChildAt(0);
    }
}
