// Stand-in for the ad service's preloader: keeps one loading or loaded worker per ad position.
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdPreloader {

    private static final AdPreloader INSTANCE = new AdPreloader();

    final Map<String, AdWorker> workers = new ConcurrentHashMap<>();

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void preload(Activity activity, SceneAdRequest request) {
        String position = request.getAdProductId();
        if (workers.containsKey(position)) {
            return;
        }
        AdWorker worker = new AdWorker(activity, request);
        worker.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailed(String msg) {
                workers.remove(position);
            }
        });
        workers.put(position, worker);
        worker.load();
    }
}
