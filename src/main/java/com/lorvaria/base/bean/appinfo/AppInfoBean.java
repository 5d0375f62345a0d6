/*
 * Holds fixed details of one installed app, plus a size that is set later and shown as text.
 */
package com.lorvaria.base.bean.appinfo;

import unnamed.SizeFormatUtil;

public class AppInfoBean {

    private final String packageName;
    private final String appName;
    private final String versionName;
    private final long firstInstallTime;
    /**
     * Not final, because it is set after construction through setAppSize; it stays 0 until then.
     */
    private long appSize;

    public AppInfoBean(String packageName, String appName, String versionName, long firstInstallTime) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.firstInstallTime = firstInstallTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public String getAppSizeString() {
        // Joins the first two parts from SizeFormatUtil with a space; before setAppSize is called,
        // the size formatted is 0.
        String[] parts = SizeFormatUtil.formatSizeParts(appSize);
        return parts[0] + " " + parts[1];
    }
}
