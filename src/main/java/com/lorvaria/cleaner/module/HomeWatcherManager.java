package com.lorvaria.cleaner.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppConfigStore;
import unnamed.EventDispatcher;
import unnamed.HomeWatchEvent;
import unnamed.LogHelper;
import unnamed.StringCipher;
import unnamed.ThreadUtil;
import unnamed.TrackHelper;

public class HomeWatcherManager {

    public volatile static HomeWatcherManager instance;

    public Context appContext;

    public boolean enabled = true;

    public HomeWatcherManager(Context context) {
        this.appContext = context.getApplicationContext();
        filter = new IntentFilter(StringCipher.decrypt(""));
        AppConfigStore.getHomeAdShowTime(context);
    }

    public static HomeWatcherManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeWatcherManager.class) {
                if (instance == null) {
                    instance = new HomeWatcherManager(context);
                }
            }
        }
        return instance;
    }

    public IntentFilter filter;

    public class HomeReceiver extends BroadcastReceiver {

        public final String extraKey = StringCipher.decrypt("");
        public final String otherValue = StringCipher.decrypt("");
        public final String homeValue = StringCipher.decrypt("");

        public HomeReceiver() {
            StringCipher.decrypt("");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            //根据不同的Action处理
            if (intent.getAction().equals(StringCipher.decrypt(""))) {
                String value = intent.getStringExtra(extraKey);
                if (value != null) {
                    LogHelper.debug(StringCipher.decrypt(""), StringCipher.decrypt("") + value);
                    if (value.equals(homeValue)) {
                        ThreadUtil.runOnMainThread(watchTask);
                    } else if (value.equals(otherValue)) {
                        // do nothing

                    }
                }
            }
        }
    }

    // 注册广播
    public HomeReceiver receiver;

    public void register() {
        if (receiver == null) {
            receiver = new HomeReceiver();
            appContext.registerReceiver(receiver, filter);
        }

        enabled = false;
    }

    public Runnable watchTask = new Runnable() {
        @Override
        public void run() {
            if (appContext == null) {
                return;
            }
            trackTopActivity();
            EventDispatcher.getDefault().post(new HomeWatchEvent());

        }
    };

    public final void trackTopActivity() {
        if (enabled) {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                TrackHelper.track(StringCipher.decrypt(""),activity.getLocalClassName());
            }
        }
    }

    public void enable() {
        this.enabled = true;
    }
}
