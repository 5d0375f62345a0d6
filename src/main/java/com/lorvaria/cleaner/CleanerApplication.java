/*
 * Runs process-wide setup once when the app starts. It sets up the utility library, runs the start
 * hooks, schedules deferred crash-report and library setup, and registers home-key watching. It
 * also sets the device id, checks the daily reset and records the first-open time and the launch
 * count.
 */
package com.lorvaria.cleaner;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.module.HomeWatcherManager;

import unnamed.AppConfigStore;
import unnamed.AppInitializer;
import unnamed.AppSettings;
import unnamed.DebugFlags;
import unnamed.DeviceIdManager;

public class CleanerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Gives the utility library the application context before any other step runs.
        Utils.init(this);
        AppInitializer.INSTANCE.onAppStart(this);
        AppInitializer.INSTANCE.scheduleCrashReportInit(this);
        AppInitializer.INSTANCE.scheduleUmengInit(this, DebugFlags.isDebug());
        HomeWatcherManager.getInstance(this).register();
        DeviceIdManager.getInstance().init(this, getString(R.string.device_app_id));
        AppSettings.checkDailyReset();
        // Called on every launch with the current time; AppConfigStore decides whether an earlier
        // value is kept.
        AppConfigStore.setFirstOpenAppTime(System.currentTimeMillis());
        AppConfigStore.incrementAppLaunchNumber();
    }
}
