/*
 * An immutable snapshot of the quiz home state: the current subject, the user's answer counts, a
 * count toward the next extra reward, whether an extra reward is waiting, and the day's
 * excitation.
 */
package com.xm.ark.support.functions.idiom_answer.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public class HomeDataBean {

    private final IdiomSubject idiomSubject;
    private final UserAnswerInfo userAnswerInfo;
    private final int nextExtRewardSurplusAnswerTimes;
    private final boolean haveUnreceivedExtReward;
    /**
     * May be null; DayRewardFloatView and ExitTipHandle both accept null and then show nothing.
     */
    private final AdModuleExcitationBean excitation;

    /**
     * AnswerResultData extends this constructor and adds the coins won by a right answer.
     */
    public HomeDataBean(IdiomSubject idiomSubject, UserAnswerInfo userAnswerInfo, int nextExtRewardSurplusAnswerTimes,
                        boolean haveUnreceivedExtReward, AdModuleExcitationBean excitation) {
        this.idiomSubject = idiomSubject;
        this.userAnswerInfo = userAnswerInfo;
        this.nextExtRewardSurplusAnswerTimes = nextExtRewardSurplusAnswerTimes;
        this.haveUnreceivedExtReward = haveUnreceivedExtReward;
        this.excitation = excitation;
    }

    public IdiomSubject getIdiomSubject() {
        return idiomSubject;
    }

    public UserAnswerInfo getUserAnswerInfo() {
        return userAnswerInfo;
    }

    public int getNextExtRewardSurplusAnswerTimes() {
        return nextExtRewardSurplusAnswerTimes;
    }

    public boolean isHaveUnreceivedExtReward() {
        return haveUnreceivedExtReward;
    }

    public AdModuleExcitationBean getExcitation() {
        return excitation;
    }
}
