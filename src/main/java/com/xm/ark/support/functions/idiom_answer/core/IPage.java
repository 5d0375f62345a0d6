/*
 * Page callbacks that say whether a submitted idiom was accepted; on success they carry a non-null
 * result.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import androidx.annotation.NonNull;

import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;

public interface IPage {

    void onAnswerSuccess(@NonNull AnswerResultData response);

    void onAnswerFail();
}
