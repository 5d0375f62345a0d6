package com.xm.ark.base.beans;

/**
 * The day's excitation: a reward of {@code rewardCoin} coins once {@code surplusTimes} more right
 * answers are given (0 when it has been won).
 */
public class AdModuleExcitationBean {

    private final int rewardCoin;
    private final int surplusTimes;

    /**
     * Values are kept as given. A negative surplusTimes reads as won, since the readers test for
     * more than 0.
     */
    public AdModuleExcitationBean(int rewardCoin, int surplusTimes) {
        this.rewardCoin = rewardCoin;
        this.surplusTimes = surplusTimes;
    }

    public int getRewardCoin() {
        return rewardCoin;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }
}
