package com.xm.ark.support.functions.wheel.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.reward_download.view.CustomDialog;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.wheel.controller.WheelController;
import com.xm.ark.support.functions.wheel.data.WheelGetRedPacketReward;
import com.xm.ark.utils.StatusBarUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.AdEventListener;
import unnamed.StringCipher;

public class RedPacketDialog extends CustomDialog implements View.OnClickListener {
    public static final String DEFAULT_AD_ID =StringCipher.decrypt("");
    public int rewardMoney;
    public SceneAdRequest adRequest;
    public boolean adLoading;
    public int countdown = 3;
    public View closeButton;
    public Timer countdownTimer;

    public RedPacketDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, -1);
        setCancelable(false);
        adRequest = new SceneAdRequest(DEFAULT_AD_ID);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public void show(int rewardMoney, SceneAdRequest adRequest) {
        this.rewardMoney = rewardMoney;
        if (adRequest != null) {
            this.adRequest = adRequest;
        }
        super.show();
    }

    public final void scheduleCloseButtonFade() {
        closeButton.post(() -> {
            fadeInCloseButton();
        });
    }

    private void fadeInCloseButton() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
        alphaAnimation.setDuration(300);
        closeButton.setAnimation(alphaAnimation);
        closeButton.setVisibility(View.VISIBLE);
    }

    public final void loadRewardAd() {
        AdWorker adWorker = new AdWorker(activity, adRequest);
        adWorker.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                if (isDestroy()) {
                    return;
                }
                adWorker.show(activity);
                adLoading = false;
            }

            @Override
            public void onAdFailed(String e) {
                adLoading = false;
                ToastUtils.makeText(getContext(),
                        StringCipher.decrypt("")
                        , Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardFinish() {
                requestOpenReward();
            }

            @Override
            public void onAdClosed() {
                adWorker.destroy();
            }

            @Override
            public void onStimulateSuccess() {
            }

        });

        adWorker.load();
    }

    public final void setFullScreenWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.lottie_view && !adLoading) {
            adLoading = true;
            loadRewardAd();
        } else if (viewId == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path_json =StringCipher.decrypt("");
        String path_folder =StringCipher.decrypt("");
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_wheel_redpacket_dialog_layout, null);
        setContentView(contentView);

        LottieAnimationView lottieView = findViewById(R.id.lottie_view);
        lottieView.setImageAssetsFolder(path_folder);
        lottieView.setAnimation(path_json);
        lottieView.playAnimation();
        lottieView.setOnClickListener(this);

        TextView rewardMoneyView = findViewById(R.id.reward_money);
        rewardMoneyView.setText(rewardMoney + "");

        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                    StringCipher.decrypt("")
            );
            rewardMoneyView.setTypeface(typeface);
        } catch (Exception e) {

        }

        setFullScreenWindow();
        StatusBarUtil.translateDialog(getWindow());

        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);

        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (RedPacketDialog.this) {
                    countdown--;
                    if (countdown <= 0) {
                        scheduleCloseButtonFade();
                        countdownTimer.cancel();
                    }
                }
            }
        }, 1000, 1000);

        requestCountdownConfig();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void requestCountdownConfig() {
        WheelController.getIns(getContext()).requestCountdownTimeConfig(new ICommonRequestListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    if (data.has(StringCipher.decrypt(""))) {
                        int countdownTime = data.getInt(StringCipher.decrypt(""));
                        synchronized (RedPacketDialog.this) {
                            // subtract the seconds already elapsed since the dialog opened
                            countdown = countdownTime - (3 - countdown);
                            if (countdown < 1) {
                                countdown = 0;
                                scheduleCloseButtonFade();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void requestOpenReward() {
        WheelController.getIns(getContext()).requestWheelRedPacketReward(new ICommonRequestListener<WheelGetRedPacketReward>() {
            @Override
            public void onSuccess(WheelGetRedPacketReward data) {
                getContentView().setVisibility(View.GONE);
                RedpacketResultDialog redpacketResultDialog
                        = new RedpacketResultDialog(activity);
                redpacketResultDialog.setOnDismissListener((dialog) -> dismissDialog(dialog));
                redpacketResultDialog.show(data.getAwardCoin() + "");

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            private void dismissDialog(DialogInterface dialog) {
                RedPacketDialog.this.dismiss();
            }
        });
    }

}
