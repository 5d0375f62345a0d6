// Stand-in for the SDK's ad service (no network, no real ads): a load succeeds while the activity
// is alive, a banner is a plain view with a close button, and a reward video "plays" at once.
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AdEventListener;

public class AdWorker {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private AdEventListener listener;
    private LinearLayout adView;

    public AdWorker(Activity activity, SceneAdRequest request) {
        this(activity, request, null, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(activity, request, params, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, AdEventListener listener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                listener.onAdFailed("no activity to show ad " + request.getAdProductId());
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            handler.post(() -> notify(AdEventListener::onAdShowed));
            handler.post(() -> notify(AdEventListener::onRewardFinish));
            handler.post(() -> notify(AdEventListener::onAdClosed));
            return;
        }
        removeAdView();
        adView = new LinearLayout(activity);
        adView.setGravity(Gravity.CENTER_VERTICAL);
        adView.setBackgroundColor(Color.rgb(255, 243, 205));
        TextView label = new TextView(activity);
        label.setText("AD " + request.getAdProductId());
        label.setTextColor(Color.BLACK);
        adView.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(v -> {
            removeAdView();
            notify(AdEventListener::onAdClosed);
        });
        adView.addView(close);
        container.addView(adView);
        notify(AdEventListener::onAdShowed);
    }

    public void destroy() {
        listener = null;
        removeAdView();
    }

    public AdWorkerParams getParams() {
        return params;
    }

    private void removeAdView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    private void notify(java.util.function.Consumer<AdEventListener> callback) {
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
