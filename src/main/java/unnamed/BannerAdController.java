package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.content.AdCallbacks;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.common.ad.SceneAdRequest;

public final class BannerAdController {

    public AdWorker adWorker;
    public View adView;
    public int retryCount;

    public AdCallbacks.IAdListener listener;

    public BannerAdController(ViewGroup containerView, final AdSceneProvider sceneProvider) {

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(containerView);

        Activity activity = ActivityUtils.getActivityByContext(containerView.getContext());
        if (activity == null) {
            return;
        }
        adWorker = new AdWorker(activity, new SceneAdRequest(sceneProvider.getScene()), adWorkerParams);
        adWorker.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                adWorker.show(activity);
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed(sceneProvider);
                }
            }

            @Override
            public void onAdShowed() {
                if (adWorker == null) {
                    return;
                }

                AdWorkerParams adWorkerParams = adWorker.getParams();
                ViewGroup viewGroup = adWorkerParams == null ? null : adWorkerParams.getBannerContainer();
                if (viewGroup != null) {
                    adView = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                }
            }
        });
    }

    public void showAd() {
        if (adView == null) {
            if (retryCount > 5 || adWorker == null) {
                return;
            }

            retryCount++;
            adWorker.load();
        } else {
            ViewUtils.show(adView);
        }
    }

    public void destroy() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        adView = null;
        listener = null;
    }

    public View getAdView() {
        return adView;
    }

    public void setListener(AdCallbacks.IAdListener listener) {
        this.listener = listener;
    }
}
