package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.lang.ref.WeakReference;

import unnamed.AdEventListener;
import unnamed.ConfigManager;
import unnamed.StringCipher;
import unnamed.WinningDialogUtils;

/**
 * <pre>
 *     desc   : 视频广告过渡界面控制器
 * </pre>
 */
public class VideoAdTransitionController {

    public static volatile VideoAdTransitionController instance;

    public long lastShowTime;

    public SceneAdRequest adRequest;

    public AdWorker adWorker;

    public TransitionDismissListener dismissListener;

    public WatchAdDelegateDialog watchAdDialog;

    public boolean pendingAdShow = false;

    public final RunnableWithContext activityTask = new RunnableWithContext() {
        @Override
        public void run() {
            // 展示激励视频广告
            if (adWorker != null && mActivityWeakReference.get() != null) {
                adWorker.show(mActivityWeakReference.get());
            }
        }
    };

    public Runnable dismissTask = () -> {
        dismissDialogs();
    };

    public static VideoAdTransitionController getIns(){
        if (instance == null) {
            synchronized (VideoAdTransitionController.class){
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    private void dismissDialogs() {
        if (watchAdDialog != null) {
            watchAdDialog.dismiss();
            watchAdDialog = null;
        }

        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }

        if (adWorker != null) {
            adWorker.destroy();
        }
    }

    public final void requestReward() {
        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig floatConfig) {
                if (floatConfig != null) {
                    GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
                    bean.setReward(floatConfig.getCoin());
                    bean.setIsShowMoreBtn(1);
                    bean.setMoreBtnJumpType(-1);
                    bean.setMoreBtnText(StringCipher.decrypt(""));
                    bean.setFlowPosition(StringCipher.decrypt(""));
                    bean.setIsShowAd(1);
                    WinningDialogUtils.showWinningDialog(bean, adRequest);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                String failMessage = StringCipher.decrypt("") + errorMessage;
                ToastUtils.showSingleToast(Utils.getApp(), failMessage);
            }
        });
    }

    public final void loadAd(Activity activity, SceneAdRequest adRequest) {
        this.adRequest = adRequest;
        adWorker = new AdWorker(activity, adRequest);
        adWorker.setAdListener(new AdEventListener() {

            @Override
            public void onAdLoaded() {
                if (pendingAdShow) {
                    activityTask.runWithContext(activity);
                } else {
                    ThreadUtils.runInUIThreadDelayed(() -> {
                        runTransition(activity);
                    }, 2000 - (System.currentTimeMillis() - lastShowTime));
                }
            }

            private void runTransition(Activity activity) {
                activityTask.runWithContext(activity);
            }

            @Override
            public void onAdFailed(String s) {
                ToastUtils.makeText(activity, StringCipher.decrypt(""), 0).show();
                dismissTask.run();
            }

            @Override
            public void onRewardFinish() {
                requestReward();
            }

            @Override
            public void onAdClosed() {
                dismissTask.run();
            }
        });
        adWorker.load();
    }

    public void showTransitionIfNeed(Context context, VideoAdTransitionBean needAdTransitionBean,
                                     TransitionDismissListener listener) {
        long currentTime = System.currentTimeMillis();
        long lastShowInterval = currentTime - lastShowTime;
        if (lastShowInterval < 2000) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        pendingAdShow = false;
        dismissListener = listener;
        if (context instanceof Activity) {
            watchAdDialog = new WatchAdDelegateDialog(context);
            if (!TextUtils.isEmpty(needAdTransitionBean.getAdId())) {
                loadAd((Activity) context, needAdTransitionBean.getAdRequest());
            } else {
                ThreadUtils.runInUIThreadDelayed(dismissTask, 2000);
            }
            String type;
            String msg;
            ConfigBean cfg = ConfigManager.getInstance(context.getApplicationContext()).getConfig();
            if (cfg == null) {
                type = StringCipher.decrypt("");
            } else {
                type = cfg.getFloatingDraw();
            }
            if (cfg == null) {
                msg = "";
            } else {
                msg = cfg.getFloatingDrawMsg();
            }
            if (TextUtils.equals(type, StringCipher.decrypt(""))) {
                if (TextUtils.isEmpty(msg)) {
                    needAdTransitionBean.setTips(StringCipher.decrypt(""));
                }
                watchAdDialog.show(needAdTransitionBean);
            } else if (TextUtils.equals(type, StringCipher.decrypt(""))) {
                if (TextUtils.isEmpty(msg)) {
                    needAdTransitionBean.setTips(StringCipher.decrypt(""));
                }
                watchAdDialog.show(needAdTransitionBean);
            } else {
                //不显示过渡弹窗
                if (!TextUtils.isEmpty(needAdTransitionBean.getAdId())) {
                    pendingAdShow = true;
                } else {
                    ThreadUtils.runInUIThreadDelayed(dismissTask, 0);
                }
            }


        } else {
            StringCipher.decrypt("");
            StringCipher.decrypt("");
            ThreadUtils.runInUIThreadDelayed(dismissTask, 0);
        }
    }


    public interface TransitionDismissListener {
        void dismiss();
    }

    public abstract static class RunnableWithContext implements Runnable {
        public WeakReference<Activity> mActivityWeakReference;

        private RunnableWithContext() {}

        public void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            run();
        }
    }
}
