/*
 * Holds an ad id and a tips text, both mutable.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

public class VideoAdTransitionBean {
    private String adId;
    private String tips;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Builds a new SceneAdRequest from the current adId on every call, so a later setAdId changes
     * the next request.
     */
    public SceneAdRequest getAdRequest() {
        return new SceneAdRequest(adId);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
