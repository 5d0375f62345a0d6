/*
 * Names an ad product to load and, optionally, the path by which it was reached.
 */
package com.xm.ark.base.common.ad;

public class SceneAdRequest {

    private final String adProductId;
    private final SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        // The one-argument form leaves the path null, so callers of getAdPath must allow for null.
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        this.adPath = adPath;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }
}
