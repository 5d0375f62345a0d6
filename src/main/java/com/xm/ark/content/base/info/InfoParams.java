/*
 * Settings for an info feed, keyed by a contentId that is fixed once it is built. A Builder
 * collects the values. build() copies each builder field into a new InfoParams. The instance
 * method newBuilder() copies each field back into a new Builder, so a changed copy can be made
 * without touching this one. Every field except contentId is public and non-final, so values can
 * still change after build().
 */
package com.xm.ark.content.base.info;

import unnamed.StringCipher;

public final class InfoParams {

    public final String contentId;
    public boolean lsShowEnable;
    public boolean darkMode;
    public String localCity;
    public int pageSize;
    public int requestTimeout;
    public InfoTextSize textSize;
    public InfoListener listener;
    public InfoExpandListener infoExpandListener;

    private InfoParams(String contentId) {
        this.contentId = contentId;
    }

    /**
     * contentId is the only required value; every other setting starts from the Builder defaults.
     */
    public static Builder newBuilder(String contentId) {
        Builder builder = new Builder(contentId);
        return builder;
    }

    public InfoExpandListener getInfoExpandListener() {
        return infoExpandListener;
    }

    /**
     * This is the only setter. Other fields are changed through their public fields or by building
     * a new copy.
     */
    public void setInfoExpandListener(InfoExpandListener infoExpandListener) {
        this.infoExpandListener = infoExpandListener;
    }

    public InfoListener getListener() {
        return listener;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public String getLocalCity() {
        return localCity;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public InfoTextSize getTextSize() {
        return textSize;
    }

    public boolean isLsShowEnable() {
        return lsShowEnable;
    }

    public String getContentId() {
        return contentId;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        public final String contentId;
        public boolean darkMode;
        public InfoListener listener;
        /**
         * The default city is decrypted from a constant each time a Builder is created this way.
         */
        public String localCity = StringCipher.decrypt("E8P31dwh8PvqrsolAwPRZA==");
        /**
         * These defaults apply only to builders from newBuilder(contentId). A builder made from
         * existing params takes that object's values instead.
         */
        public int pageSize = 10;
        public int requestTimeout = 10000;
        public InfoTextSize textSize = InfoTextSize.NORMAL;
        public boolean lsShowEnable = false;
        public InfoExpandListener infoExpandListener;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        /**
         * The listeners are copied by reference, so the original and the rebuilt params share the
         * same listener objects.
         */
        public Builder(InfoParams params) {
            this.contentId = params.contentId;
            this.listener = params.listener;
            this.infoExpandListener = params.infoExpandListener;
            this.darkMode = params.darkMode;
            this.localCity = params.localCity;
            this.pageSize = params.pageSize;
            this.requestTimeout = params.requestTimeout;
            this.textSize = params.textSize;
            this.lsShowEnable = params.lsShowEnable;
        }

        public Builder lsShowEnable(boolean lsShowEnable) {
            this.lsShowEnable = lsShowEnable;
            return this;
        }

        public Builder listener(InfoListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder infoExpandListener(InfoExpandListener expandListener) {
            this.infoExpandListener = expandListener;
            return this;
        }

        public Builder darkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder localCity(String city) {
            this.localCity = city;
            return this;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder requestTimeout(int requestTimeout) {
            this.requestTimeout = requestTimeout;
            return this;
        }

        public Builder textSize(InfoTextSize textSize) {
            this.textSize = textSize;
            return this;
        }

        // The page index is ignored.
        @Deprecated
        public Builder pageIndex(int pageIndex) {
            return this;
        }

        /**
         * Each call returns a new InfoParams, so one builder can produce several. Nothing is
         * checked: a null contentId, null textSize or zero pageSize passes straight through.
         */
        public InfoParams build() {
            InfoParams infoParams = new InfoParams(this.contentId);
            infoParams.listener = this.listener;
            infoParams.darkMode = this.darkMode;
            infoParams.localCity = this.localCity;
            infoParams.pageSize = this.pageSize;
            infoParams.requestTimeout = this.requestTimeout;
            infoParams.textSize = this.textSize;
            infoParams.lsShowEnable = this.lsShowEnable;
            infoParams.infoExpandListener = this.infoExpandListener;
            return infoParams;
        }
    }
}
