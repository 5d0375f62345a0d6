// Stand-in for Umeng's share platform settings (the share SDK is not served): keeps the WeChat
// keys and file provider.
package com.umeng.socialize;

public class PlatformConfig {

    public static String wxAppId;
    public static String wxAppSecret;
    public static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        wxAppId = appId;
        wxAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
