/*
 * Holds one coin amount, fixed when the object is constructed.
 */
package com.xm.ark.support.functions.jindou_pendant.data;

public class JindouFloatConfig {
    private final int coin;

    public JindouFloatConfig(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }
}
