package com.umeng.socialize;

/**
 * Stand-in for Umeng's share settings (the share SDK is not served): keeps what is set.
 */
public class UMShareConfig {

    public boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
