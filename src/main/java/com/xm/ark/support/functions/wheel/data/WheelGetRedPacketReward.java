/*
 * Holds a single coin award, fixed at construction and read through getAwardCoin.
 */
package com.xm.ark.support.functions.wheel.data;

public class WheelGetRedPacketReward {
    private final int awardCoin;

    public WheelGetRedPacketReward(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public int getAwardCoin() {
        return awardCoin;
    }
}
