/*
 * A text view that shows either the right answers left with the coin reward, or that the coins
 * were won, and hides itself when there is no data.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.support.R;

/**
 * Shows how far the day's reward is.
 */
public class DayRewardFloatView extends TextView {

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(AdModuleExcitationBean data) {
        // Null data clears and hides the view.
        if (data == null) {
            release();
            return;
        }
        // With surplusTimes 3 and rewardCoin 50, the to-do text gets both numbers; at 0 or below,
        // the done text gets only the 50.
        setText(data.getSurplusTimes() > 0
                ? getContext().getString(R.string.idiom_day_reward_todo, data.getSurplusTimes(), data.getRewardCoin())
                : getContext().getString(R.string.idiom_day_reward_done, data.getRewardCoin()));
        setVisibility(View.VISIBLE);
    }

    public void release() {
        setText(null);
        // GONE also frees the view's layout space.
        setVisibility(View.GONE);
    }
}
