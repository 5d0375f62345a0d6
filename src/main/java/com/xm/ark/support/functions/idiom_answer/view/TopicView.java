/*
 * Displays an idiom with blanks and fills them one word at a time. fill and getIdiom work on the
 * text currently shown, while mTopic keeps the unfilled form so that clear can restore it.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xm.ark.support.functions.idiom_answer.core.ITopicContainer;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;

/**
 * The idiom of the subject, its blanks shown as {@link IdiomSubject#BLANK} until filled.
 */
public class TopicView extends TextView implements ITopicContainer {

    private String mTopic = "";

    public TopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTopic(IdiomSubject subject) {
        mTopic = subject.getText();
        setText(mTopic);
    }

    @Override
    public boolean fill(String word) {
        String shown = getIdiom();
        int blank = shown.indexOf(IdiomSubject.BLANK);
        // When no blank is left, the text is not changed and false is returned.
        if (blank < 0) {
            return false;
        }
        // Replaces the first blank by dropping one character at its index; with two blanks, the
        // first fill returns false and the second returns true.
        shown = shown.substring(0, blank) + word + shown.substring(blank + 1);
        setText(shown);
        return shown.indexOf(IdiomSubject.BLANK) < 0;
    }

    @Override
    public String getIdiom() {
        return getText().toString();
    }

    @Override
    public void clear() {
        setText(mTopic);
    }
}
