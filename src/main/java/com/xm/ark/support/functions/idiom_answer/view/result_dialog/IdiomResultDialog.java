/*
 * Announces the coins an answer earned. One instance can be reused: each show call sets the
 * message again and opens the dialog, and destroy dismisses it.
 */
package com.xm.ark.support.functions.idiom_answer.view.result_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;

/**
 * Tells the coins that a right answer won.
 */
public class IdiomResultDialog extends AlertDialog {

    public IdiomResultDialog(Context context) {
        super(context);
        setTitle(R.string.idiom_result_title);
        // The null listener means the Next button only dismisses.
        setButton(BUTTON_POSITIVE, context.getString(R.string.idiom_result_next), (DialogInterface.OnClickListener) null);
    }

    public void show(AnswerResultData data, SceneAdPath adPath) {
        // A zero or negative award shows the no-coin text instead of a number.
        setMessage(data.getAwardCoin() > 0
                ? getContext().getString(R.string.idiom_result_coin, data.getAwardCoin())
                : getContext().getString(R.string.idiom_result_no_coin));
        show();
    }

    public void destroy() {
        dismiss();
    }
}
