package com.xm.ark.support.functions.idiom_answer.data;

/**
 * The extra rewards of the day: one for every {@code step} right answers, {@code coin} coins each,
 * received in order.
 */
public class ExtraRewardData {

    private final int step;
    private final int coin;
    private final int total;
    private final int unlocked;
    private final int received;

    /**
     * Values are kept as given; nothing checks that received <= unlocked <= total.
     */
    public ExtraRewardData(int step, int coin, int total, int unlocked, int received) {
        this.step = step;
        this.coin = coin;
        this.total = total;
        this.unlocked = unlocked;
        this.received = received;
    }

    public int getStep() {
        return step;
    }

    public int getCoin() {
        return coin;
    }

    public int getTotal() {
        return total;
    }

    public int getUnlocked() {
        return unlocked;
    }

    public int getReceived() {
        return received;
    }

    /**
     * True while some rewards are unlocked but not received. For example, unlocked 3 and received
     * 1 gives true.
     */
    public boolean isHaveUnreceivedExtReward() {
        return unlocked > received;
    }
}
