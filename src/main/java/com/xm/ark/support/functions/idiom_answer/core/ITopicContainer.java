package com.xm.ark.support.functions.idiom_answer.core;

import android.content.Context;

import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;

/**
 * Shows the idiom of a subject and fills its blanks.
 */
public interface ITopicContainer {

    Context getContext();

    void setTopic(IdiomSubject subject);

    /** Fills the next blank; @return true when no blank is left. */
    boolean fill(String word);

    /**
     * Read once fill reports no blank left, and sent as the answer.
     */
    String getIdiom();

    /** Empties the filled blanks. */
    void clear();
}
