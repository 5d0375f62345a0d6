/*
 * An event carrying a result code and the extra reward data it refers to.
 */
package com.xm.ark.support.functions.idiom_answer.event;

import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;

public class GetExtraRewardResultEvent {

    /**
     * The only code defined here, although the constructor accepts any int for what.
     */
    public static final int WHAT_RECEIVED = 1;

    private final int what;
    private final ExtraRewardData data;

    public GetExtraRewardResultEvent(int what, ExtraRewardData data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public ExtraRewardData getData() {
        return data;
    }
}
