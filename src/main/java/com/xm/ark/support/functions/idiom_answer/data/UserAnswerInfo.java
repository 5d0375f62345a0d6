/*
 * An immutable pair of int counts for the user's quiz answers.
 */
package com.xm.ark.support.functions.idiom_answer.data;

public class UserAnswerInfo {

    private final int daySurplusAnswerTimes;
    private final int answerRightTimes;

    /**
     * Both counts are stored as passed, with no range check.
     */
    public UserAnswerInfo(int daySurplusAnswerTimes, int answerRightTimes) {
        this.daySurplusAnswerTimes = daySurplusAnswerTimes;
        this.answerRightTimes = answerRightTimes;
    }

    public int getDaySurplusAnswerTimes() {
        return daySurplusAnswerTimes;
    }

    public int getAnswerRightTimes() {
        return answerRightTimes;
    }
}
