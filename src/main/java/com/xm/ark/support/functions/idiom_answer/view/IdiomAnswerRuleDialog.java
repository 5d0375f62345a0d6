/*
 * Shows a fixed rules dialog whose title and body come from string resources; its only button has
 * a null listener, so it just dismisses.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xm.ark.support.R;

public class IdiomAnswerRuleDialog extends AlertDialog {

    public IdiomAnswerRuleDialog(Context context) {
        super(context);
        setTitle(R.string.idiom_rule_title);
        setMessage(context.getString(R.string.idiom_rule_text));
        setButton(BUTTON_POSITIVE, context.getString(R.string.idiom_ok), (DialogInterface.OnClickListener) null);
    }
}
