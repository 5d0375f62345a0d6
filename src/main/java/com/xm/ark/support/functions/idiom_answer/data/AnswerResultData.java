package com.xm.ark.support.functions.idiom_answer.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * The answer to a right answer: the coins it won, the new counts and the next subject.
 */
public class AnswerResultData extends HomeDataBean {

    private final int awardCoin;

    public AnswerResultData(int awardCoin, IdiomSubject nextSubject, UserAnswerInfo userAnswerInfo,
                            int nextExtRewardSurplusAnswerTimes, boolean haveUnreceivedExtReward,
                            AdModuleExcitationBean excitation) {
        // The next subject is stored as the parent's idiomSubject and read through
        // getIdiomSubject().
        super(nextSubject, userAnswerInfo, nextExtRewardSurplusAnswerTimes, haveUnreceivedExtReward, excitation);
        // awardCoin is only on this type; the parent holds the rest of the reply.
        this.awardCoin = awardCoin;
    }

    public int getAwardCoin() {
        return awardCoin;
    }
}
