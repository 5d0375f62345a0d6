/*
 * Typed key-value wrapper over SpStore that gives each app setting a fixed key: flags for first
 * launch, review mode, dialogs and guides, timestamps, cached config strings, login data and
 * counters. Every method forwards to SpStore, either directly or through the putX, getX and saveX
 * helpers. Because of that, the key string and the default passed here decide what a caller sees
 * before anything has been written. Getter defaults differ per key: some are true, 0 or the empty
 * string, others null. A few methods read and then write the same key, so their result depends on
 * what was stored earlier.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppConfigStore {

    /**
     * The Context parameter is not forwarded: SpStore is called with only the key and value. So
     * callers may pass Utils.getApp() or any other Context and still reach the same entry. The
     * same holds for the other seven typed helpers below.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SpStore.putBoolean(key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SpStore.getBoolean(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        SpStore.putLong(key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return SpStore.getLong(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        SpStore.putString(key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return SpStore.getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        SpStore.putInt(key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return SpStore.getInt(key, defValue);
    }

    /**
     * 是否是第一次启动App
     * @param context
     * @return
     */
    public static boolean isFirstStartApp(Context context) {
        // Defaults to true, so a fresh install with no stored value counts as a first start until
        // false is written under this key.
        return getBoolean(context, "is_first_start_app", true);
    }

    public static void setFirstSensorAppPage(Context context, boolean isOpen) {
        putBoolean(context, "KEY_IS_FIRST_SENSOR_APP_PAGE", isOpen);
    }

    public static void setHomePermissionDialog(Context context, boolean isOpen) {
        putBoolean(context, "KEY_HOME_PERMISSION_DIALOG", isOpen);
    }

    public static void setEnterProtocol(Context context, boolean isEnter) {
        putBoolean(context, "KEY_IS_ENTER_PROTOCAL", isEnter);
    }

    /**
     * 是否是 评审模式
     * @param context
     * @return
     */
    public static boolean isReviewModel(Context context) {
        // Review mode is on by default: true comes back until setReviewModel(false) stores the
        // same key.
        return getBoolean(context, "key_review_model", true);
    }

    public static void setReviewModel(Context context, boolean isReview) {
        putBoolean(context, "key_review_model", isReview);
    }

    /**
     * Also defaults to true when the key has never been written.
     */
    public static boolean isTemperatureEnabled(Context context) {
        return getBoolean(context, "key_temperature", true);
    }

    public static String getImageLoaderType(Context context, String defValue) {
        // The fallback comes from the caller, so an unset key yields whatever defValue is passed,
        // possibly null.
        String imageLoaderType = getString(context, "key_image_loader_type", defValue);
        return imageLoaderType;
    }

    public static void setUserProtocol(Context context, boolean isUserProtocol) {
        putBoolean(context, "key_user_protocol", isUserProtocol);
    }

    public static void setCommonTabConfig(String value) {
        SpStore.putString("COMMON_TAB_CONFIG", value);
    }

    /**
     * The three config getters below return the empty string, not null, when nothing has been
     * saved, so callers test for emptiness rather than null.
     */
    public static String getCommonTabConfig() {
        return SpStore.getString("COMMON_TAB_CONFIG", "");
    }

    public static void setCommonListConfig(String value) {
        SpStore.putString("COMMON_LIST_CONFIG", value);
    }

    public static String getCommonListConfig() {
        return SpStore.getString("COMMON_LIST_CONFIG", "");
    }

    public static void setProductConfigList(String value) {
        SpStore.putString("PRODUCT_CONFIG_LIST", value);
    }

    public static String getProductConfigList() {
        return SpStore.getString("PRODUCT_CONFIG_LIST", "");
    }

    public static void setWechatRecommendCleanTime(Context context, long value) {
        saveLong(context, "key_wechat_recommend_clean_time", value);
    }

    public static long getWechatRecommendCleanTime(Context context) {
        // Returns 0 when no clean time has been saved; the size getter below uses the same 0
        // default.
        return getLong(context, "key_wechat_recommend_clean_time", 0);
    }

    public static void setWechatRecommendCleanSize(Context context, long value) {
        saveLong(context, "key_wechat_recommend_clean_size", value);
    }

    public static long getWechatRecommendCleanSize(Context context) {
        return getLong(context, "key_wechat_recommend_clean_size", 0);
    }

    public static void setSensorProfileSetOnceProperties(String value) {
        // Utils.getApp() fills the Context argument so callers need none; storage still goes
        // through SpStore by key.
        saveString(Utils.getApp(), "KEY_SENSOR_PROFILE_SET_ONCE_PROPERTIES", value);
    }

    public static String getSensorProfileSetOnceProperties() {
        return getString(Utils.getApp(), "KEY_SENSOR_PROFILE_SET_ONCE_PROPERTIES", "");
    }

    public static void setAdStartLastCheckPermissionTime(Context context, long time) {
        saveLong(context, "KEY_ADSTART_LAST_CHECK_PERMISSION_TIME", time);
    }

    public static boolean hasAdded1x1Widget() {
        return SpStore.getBoolean("has_added_1x1_widget", false);
    }

    public static void setLastBoostFinishTime(long value) {
        saveLong(Utils.getApp(), "KEY_LAST_BOOST_FINISH_TIME", value);
    }

    public static long getLastBoostFinishTime() {
        return getLong(Utils.getApp(), "KEY_LAST_BOOST_FINISH_TIME", 0);
    }

    public static boolean hasShowGuideOneKey() {
        return SpStore.getBoolean("has_show_guide_onekey", false);
    }

    public static boolean hasShowGuideJunkClean() {
        return SpStore.getBoolean("has_show_guide_junk_clean", false);
    }

    public static boolean hasShowGuidePhoneBoost() {
        return SpStore.getBoolean("has_show_guide_phone_boost", false);
    }

    public static boolean isFirstVisitHome(Context context) {
        return getBoolean(context, "IS_FIRST_VISIT_HOME", true);
    }

    public static void setFirstOpenAppTime(long time) {
        // First write wins: if a positive time is already stored, the call returns without
        // writing. Example: with 0 stored (the default), a call with 500 stores 500; a later call
        // with 900 sees 500 > 0 and keeps 500. A stored value of 0 or less does not block a later
        // write.
        if (getFirstOpenAppTime() > 0) {
            return;
        }
        SpStore.putLong("first_open_app_time", time);
    }

    public static long getFirstOpenAppTime() {
        return SpStore.getLong("first_open_app_time", 0);
    }

    public static void setPhoneSpeedTaskRedEnvelope(Context context) {
        // Stores the string returned by TimeUtils.getCurrentTime(), not a long, so readers must
        // parse that same format.
        saveString(context, "PHONE_SPEED_TASK_RED_ENVELOPE", TimeUtils.getCurrentTime());
    }

    public static long getBoostPreCleanTime() {
        return getLong(Utils.getApp(), "key_boost_pre_clean_time", 0);
    }

    public static void saveBoostPreCpuTime(long time) {
        saveLong(Utils.getApp(), "key_boost_pre_cpu_time", time);
    }

    public static void setLoginInfo(String userInfo) {
        SpStore.putString("login_info_key", userInfo);
    }

    public static String getLoginInfo() {
        // Unlike the config getters, this returns null when no login info has been stored.
        return SpStore.getString("login_info_key", null);
    }

    public static void setHadShowWidgetSet(boolean hadShowed) {
        putBoolean(Utils.getApp(), "KEY_HAD_SHOW_WIDGET_SET", hadShowed);
    }

    public static void setHasLaunchPage(Context context, boolean hasLaunchPage) {
        putBoolean(context, "KEY_HAS_LAUNCH_PAGE", hasLaunchPage);
    }

    public static boolean hasLaunchPage(Context context) {
        return getBoolean(context, "KEY_HAS_LAUNCH_PAGE", false);
    }
    public static String getUserToken() {
        // Returns the empty string when no token is stored.
        return getString(Utils.getApp(), "KEY_USER_TOKEN", "");
    }

    public static void setActivateSuccess() {
        // Only ever writes true; no method in this class sets the flag back to false.
        SpStore.putBoolean("ACTIVATE_SUCCESS", true);
    }

    public static boolean isActivateSuccess() {
       return SpStore.getBoolean("ACTIVATE_SUCCESS", false);
    }

    public static void setPermissionDialogShown(boolean hadShowed) {
        SpStore.putBoolean("KEY_PERMISSION_DIALOG_HAD_SHOW", hadShowed);
    }

    public static void saveLastNotificationTime() {
        SpStore.putString("LAST_NOTIFICATION_TIME", TimeUtils.getCurrentTime());
    }

    public static String getLastNotificationTime() {
        // Null until saveLastNotificationTime has run once; the wallpaper pair below follows the
        // same pattern.
        return SpStore.getString("LAST_NOTIFICATION_TIME", null);
    }

    public static void saveLastWallpaperTime() {
        SpStore.putString("LAST_WALLPAPER_TIME", TimeUtils.getCurrentTime());
    }

    public static String getLastWallpaperTime() {
        return SpStore.getString("LAST_WALLPAPER_TIME", null);
    }

    public static void addCumulativeCleanedMemory(long cleanedMemory) {
        // Read-add-write: with 100 stored and cleanedMemory 50, the key becomes 150. The first
        // call adds to the 0 default. The sum is plain long addition with no cap, and a negative
        // argument lowers the total.
        long memory = getCumulativeCleanedMemory();
        SpStore.putLong("CUMULATIVE_CLEANED_MEMORY", memory + cleanedMemory);
    }

    public static long getCumulativeCleanedMemory() {
        return SpStore.getLong("CUMULATIVE_CLEANED_MEMORY", 0);
    }

    public static long getHomeAdShowTime(Context context) {
        return getLong(context, "key_home_ad_show_time", 0);
    }

    public static void setDoNotOperationPermissionDialog(boolean isDoNotOperation) {
        SpStore.putBoolean("KEY_DO_NOT_OPERATION_PERMISSION_DIALOG",
                isDoNotOperation);
    }

    public static boolean isPullUp() {
        // Defaults to false; setPullUp below writes the same key.
        return getBoolean(Utils.getApp(), "KEY_IS_PULL_UP", false);
    }

    public static void setPullUp(boolean isPullUp) {
        putBoolean(Utils.getApp(), "KEY_IS_PULL_UP", isPullUp);
    }


    public static int getAppLaunchNumber() {
        return getInt(Utils.getApp(), "KEY_APP_LAUNCH_NUMBER", 0);
    }

    public static void incrementAppLaunchNumber() {
        // Reads the current count (0 if never written) and stores it plus one, so the first call
        // stores 1 and the second stores 2.
        saveInt(Utils.getApp(), "KEY_APP_LAUNCH_NUMBER", AppConfigStore.getAppLaunchNumber() + 1);
    }

    public static boolean isShowRecord30006() {
        return getBoolean(Utils.getApp(), "SHOW_RECORD_30006", false);
    }

    public static void setShowRecord30006(boolean isShow) {
        putBoolean(Utils.getApp(), "SHOW_RECORD_30006", isShow);
    }

}
