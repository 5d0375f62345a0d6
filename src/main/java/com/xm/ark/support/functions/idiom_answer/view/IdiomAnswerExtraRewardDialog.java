/*
 * Builds one text row per reward tier from an ExtraRewardData, opens the dialog, then rewires its
 * positive button. A successful claim calls show again with the data the server returns and posts
 * a GetExtraRewardResultEvent on EventDispatcher. A failed claim shows the server's message as a
 * toast and leaves the dialog as it was.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;
import com.xm.ark.support.functions.idiom_answer.event.GetExtraRewardResultEvent;

import unnamed.EventDispatcher;

/**
 * Lists the day's extra rewards; "Receive" takes the next one that is ready.
 */
public class IdiomAnswerExtraRewardDialog extends AlertDialog {

    public IdiomAnswerExtraRewardDialog(Context context) {
        super(context);
        setTitle(R.string.idiom_extra_title);
        // The null listeners give both buttons AlertDialog's default click, which only dismisses;
        // show later replaces the positive button's listener once the dialog is open.
        setButton(BUTTON_POSITIVE, context.getString(R.string.idiom_extra_receive), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.idiom_close), (DialogInterface.OnClickListener) null);
    }

    public void show(ExtraRewardData data, SceneAdPath adPath) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < data.getTotal(); i++) {
            // A row is received below getReceived, ready below getUnlocked, and locked otherwise;
            // with total 3, received 1, unlocked 2 and step 5, the rows read 5 received, 10 ready
            // and 15 locked.
            int state = i < data.getReceived() ? R.string.idiom_extra_received
                    : i < data.getUnlocked() ? R.string.idiom_extra_ready : R.string.idiom_extra_locked;
            rows.append(getContext().getString(R.string.idiom_extra_row, (i + 1) * data.getStep(), data.getCoin(),
                    getContext().getString(state))).append('\n');
        }
        // trim drops the trailing newline that the last row appends.
        setMessage(rows.toString().trim());
        show();
        // getButton returns the button only after show() has created the dialog's views, so this
        // call has to follow show().
        Button receive = getButton(BUTTON_POSITIVE);
        receive.setEnabled(data.isHaveUnreceivedExtReward());
        // A listener set on the Button itself replaces the default one that dismisses, so the
        // dialog stays open during the claim and is refreshed in place.
        receive.setOnClickListener(v -> IdiomAnswerController.getIns(getContext()).receiveExtraReward(new ICommonRequestListener<ExtraRewardData>() {
            @Override
            public void onSuccess(ExtraRewardData response) {
                show(response, adPath);
                EventDispatcher.getDefault().post(new GetExtraRewardResultEvent(GetExtraRewardResultEvent.WHAT_RECEIVED, response));
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showSingleToast(getContext(), message);
            }
        }));
    }
}
