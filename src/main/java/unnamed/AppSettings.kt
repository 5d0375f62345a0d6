/*
 * Stores app flags, counters and timestamps as typed key-value entries. Each property or setter
 * reads or writes one fixed key through SpTable, which forwards every call to SpStore. Nothing is
 * cached here: every get or set goes straight to the store, so two reads can differ if another
 * writer runs between them. Defaults apply only while a key has never been written.
 * checkDailyReset ties stampIdTime to the home guide mask and clears the mask when the stored day
 * and the current day differ.
 */
package unnamed

import kotlin.jvm.JvmStatic
import kotlin.random.Random

object AppSettings {


    /**
     * The name argument is not kept. Every SpTable instance reads and writes the same SpStore, so
     * tables built with different names share one key space.
     */
    class SpTable(name: String) {
        companion object {
            /**
             * Returns a fresh SpTable on every call; no instance is reused.
             */
            fun obtain(name: String): SpTable {
                return SpTable(name)
            }
        }

        fun getLong(key: String?, defaultValue: Long) =
            SpStore.getLong(key, defaultValue)

        fun putBoolean(key: String?, value: Boolean) {
            SpStore.putBoolean(key, value)
        }

        fun putLong(key: String?, value: Long) {
            SpStore.putLong(key, value)
        }

        fun putString(key: String?, value: String?) {
            SpStore.putString(key, value)
        }

        fun putInt(key: String?, value: Int) {
            SpStore.putInt(key, value)
        }

        fun getBoolean(key: String?, defaultValue: Boolean) =
            SpStore.getBoolean(key, defaultValue)

        fun getInt(key: String?, defaultValue: Int) =
            SpStore.getInt(key, defaultValue)

        fun getString(key: String?, defaultValue: String?) =
            SpStore.getString(key, defaultValue)

    }

    /**
     * Builds a new SpTable on each access, which costs little because SpTable holds no state. The
     * "sp_table_config" name has no effect on where values go.
     */
    val prefs: SpTable
        get() = SpTable.obtain("sp_table_config")

    @JvmStatic
    var nativeFromPage: String?
        get() = prefs.getString("KEY_NATIVE_FROM_PAGE", "")
        set(value) {
            prefs.putString("KEY_NATIVE_FROM_PAGE", value)
        }

    /**
     * Reads true until some caller writes false, so a fresh install counts as a first visit.
     */
    @JvmStatic
    var isFirstIntoHomePage: Boolean
        get() = prefs.getBoolean("first_into_home_page", true)
        set(value) {
            prefs.putBoolean("first_into_home_page", value)
        }

    @JvmStatic
    var isContinueConfigFstProgress: Boolean
        get() = prefs.getBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", true)
        set(value) {
            prefs.putBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", value)
        }

    /**
     * Unlike the progress flags, this one defaults to false while unset.
     */
    @JvmStatic
    var isSetWallpaper: Boolean
        get() = prefs.getBoolean("KEY_SET_WALLPAPER", false)
        set(value) {
            prefs.putBoolean("KEY_SET_WALLPAPER", value)
        }

    @JvmStatic
    var showInsertPageNumber: Int
        get() = prefs.getInt("SHOW_INSERT_PAGE_NUMBER", 0)
        set(value) {
            prefs.putInt("SHOW_INSERT_PAGE_NUMBER", value)
        }

    /**
     * Only writes this key. No getter in this object reads it back, and clearHomeGuide calls this
     * with false.
     */
    @JvmStatic
    fun setShowHomeGuideMask(show: Boolean) {
        prefs.putBoolean("KEY_SHOW_HOME_GUIDE_MASKasdasd", show)
    }

    @JvmStatic
    var showInsertPageTime: Long
        get() = prefs.getLong("SHOW_INSERT_PAGE_TIME", 0L)
        set(value) {
            prefs.putLong("SHOW_INSERT_PAGE_TIME", value)
        }

    // 最近一次内购页显示时间
    var vipLastShowTime: Long
        get() = prefs.getLong("KEY_VIP_LAST_SHOW_TIME", 0L)
        set(value) {
            prefs.putLong("KEY_VIP_LAST_SHOW_TIME", value)
        }

    var autoBoostTime: Long
        get() = prefs.getLong("KEY_AUTO_BOOST_TIME", 0L)
        set(value) {
            prefs.putLong("KEY_AUTO_BOOST_TIME", value)
        }

    var autoCleanTime: Long
        get() = prefs.getLong("KEY_AUTO_CLEAN_TIME", 0L)
        set(value) {
            prefs.putLong("KEY_AUTO_CLEAN_TIME", value)
        }

    // 显示插页计时
    @JvmStatic
    var showInsertPageLoop24StarTime: Long
        get() = prefs.getLong("SHOW_INSERT_PAGE_LOOP_24_STAR_TIME", 0L)
        set(value) {
            prefs.putLong("SHOW_INSERT_PAGE_LOOP_24_STAR_TIME", value)
        }

    @JvmStatic
    var loop24StarTime: Long
        get() = prefs.getLong("LOOP_24_STAR_TIME", 0L)
        set(value) {
            prefs.putLong("LOOP_24_STAR_TIME", value)
        }

    // 首次记录时间；跨天后重置首页引导遮罩
    @JvmStatic
    fun checkDailyReset() {
        val currentTimeMillis = System.currentTimeMillis()
        if (stampTime == 0L) {
            stampTime = currentTimeMillis
        }
        // Compares against stampIdTime, not stampTime. On the first call stampIdTime is 0, so
        // unless DateUtil.isSameDay treats 0 and now as the same day, it is set to now and the
        // mask is cleared. For example, with a stamp at 23:50 and a call at 00:10 the next day,
        // the stamp becomes 00:10 and the mask is set to false. A second call that same day
        // changes nothing.
        if (!DateUtil.isSameDay(stampIdTime, currentTimeMillis)) {
            stampIdTime = currentTimeMillis
            clearHomeGuide()
        }
    }

    var stampTime: Long
        get() = prefs.getLong("kfoat_dkqweqfkdkdf", 0L)
        set(value) {
            prefs.putLong("kfoat_dkqweqfkdkdf", value)
        }

    @JvmStatic
    var isGoHome: Boolean
        get() = prefs.getBoolean("is_go_home", false)
        set(value) {
            prefs.putBoolean("is_go_home", value)
        }

    /**
     * Reads true until first written, like the other "Fst" progress flags.
     */
    @JvmStatic
    var isConfigFstProgress: Boolean
        get() = prefs.getBoolean("KEY_CONFIG_FST_PROGRESS", true)
        set(value) {
            prefs.putBoolean("KEY_CONFIG_FST_PROGRESS", value)
        }

    @JvmStatic
    var isConfigFstPhoneBoostProgress: Boolean
        get() = prefs.getBoolean("KEY_CONFIG_FST_PHONE_BOOST_PROGRESS", true)
        set(value) {
            prefs.putBoolean("KEY_CONFIG_FST_PHONE_BOOST_PROGRESS", value)
        }

    /**
     * Only writes this key; there is no matching getter in this object.
     */
    @JvmStatic
    fun setConfigFstJunkCleanProgress(value: Boolean) {
        prefs.putBoolean("KEY_CONFIG_FST_JUNK_CLEAN_PROGRESS", value)
    }

    var stampIdTime: Long
        get() = prefs.getLong("kfoatid_dkcvdffalsldf", 0L)
        set(value) {
            prefs.putLong("kfoatid_dkcvdffalsldf", value)
        }

    @JvmStatic
    var isConsultingSwitch: Boolean
        get() = prefs.getBoolean("KEY_CONSULTING_SWITCH", true)
        set(value) {
            prefs.putBoolean("KEY_CONSULTING_SWITCH", value)
        }

    @JvmStatic
    fun ignoreFlag(flag: Boolean) {
    }

    /**
     * Touches only the guide mask key and leaves every other flag as it is.
     */
    fun clearHomeGuide() {
        setShowHomeGuideMask(false)
    }

    @JvmStatic
    var widgetUpdateNumber: Int
        get() = prefs.getInt("WIDGET_UPDATE_NUMBER", 0)
        set(value) {
            prefs.putInt("WIDGET_UPDATE_NUMBER", value)
        }

    @JvmStatic
    var settingWidgetNumber: Int
        get() = prefs.getInt("SETTING_WIDGET_NUMBER", 0)
        set(value) {
            prefs.putInt("SETTING_WIDGET_NUMBER", value)
        }

    /**
     * Only writes this key; nothing here reads it back.
     */
    @JvmStatic
    fun setSettingWidgetSuccess(value: Boolean) {
        prefs.putBoolean("SETTING_WIDGET_SUCCESS", value)
    }

    @JvmStatic
    var appOpenNumber: Int
        get() = prefs.getInt("APP_OPEN_NUMBER", 0)
        set(value) {
            var newValue = value
            if (newValue > Int.MAX_VALUE) {
                newValue = Int.MAX_VALUE
            }
            prefs.putInt("APP_OPEN_NUMBER", newValue)
        }

    var openVipTime: Long
        get() = prefs.getLong("KEY_OPEN_VIP_TIME", 0L)
        set(value) {
            prefs.putLong("KEY_OPEN_VIP_TIME", value)
        }

    @JvmStatic
    var configNotifyFirstClickIntervalTime: Long
        get() = prefs.getLong("KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME", 0L)
        set(value) {
            prefs.putLong("KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME", value)
        }

    var exportImgTime: Long
        get() = prefs.getLong("KEY_EXPORT_IMG_TIME", 0L)
        set(value) {
            prefs.putLong("KEY_EXPORT_IMG_TIME", value)
        }

    @JvmStatic
    var isLockscreenNewsOpenOrNot: Boolean
        get() = prefs.getBoolean("KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT", true)
        set(value) {
            prefs.putBoolean("KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT", value)
        }

    /**
     * Only writes this key; no getter for it exists in this object.
     */
    fun setRandomUseName(value: Int) {
        prefs.putInt("key_random_use_name", value)
    }

    // 首次读取时生成 20..500 之间的随机数并保存
    var imageRestorationPhoto: Int
        get() {
            // A stored 0 counts as unset. Writing 0 through the setter therefore makes the next
            // read draw and save a new value in 20..500, both ends included. Any nonzero value,
            // even one outside that range, is returned as it is.
            var showNumber = prefs.getInt("KEY_IMAGE_RESTORATION_PHOTO", 0)
            if (showNumber == 0) {
                showNumber = (20..500).random(Random)
                prefs.putInt("KEY_IMAGE_RESTORATION_PHOTO", showNumber)
            }
            return showNumber
        }
        set(value) {
            prefs.putInt("KEY_IMAGE_RESTORATION_PHOTO", value)
        }

    @JvmStatic
    var openAppTime: Long
        get() = prefs.getLong("KEY_OPEN_APP_TIME", 0L)
        set(value) {
            prefs.putLong("KEY_OPEN_APP_TIME", value)
        }

    /**
     * While the key is unset, each read returns the current time without saving it, so two reads a
     * second apart give different values. Only the setter makes the value persist.
     */
    @JvmStatic
    var configNotifyNextRefreshIntervalTime: Long
        get() = prefs.getLong(
            "KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME",
            System.currentTimeMillis()
        )
        set(value) {
            prefs.putLong("KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME", value)
        }


    /**
     * Counts permission requests; reads 0 until first written.
     */
    @JvmStatic
    var requestWriteStoragePermission: Int
        get() = prefs.getInt("REQUEST_WRITE_STORAGE_PERMISSION", 0)
        set(value) {
            prefs.putInt("REQUEST_WRITE_STORAGE_PERMISSION", value)
        }
}
