/*
 * An immutable pair of strings for a floating draw setting and its message.
 */
package com.xm.ark.adcore.config.data;

public class ConfigBean {
    private final String floatingDraw;
    private final String floatingDrawMsg;

    /**
     * Both values are stored as given, null included.
     */
    public ConfigBean(String floatingDraw, String floatingDrawMsg) {
        this.floatingDraw = floatingDraw;
        this.floatingDrawMsg = floatingDrawMsg;
    }

    public String getFloatingDraw() {
        return floatingDraw;
    }

    public String getFloatingDrawMsg() {
        return floatingDrawMsg;
    }
}
