// Stand-in for the SDK's config server client: serves the ad config that the app's resources
// hold (res/values/ads.xml), as the server would send it.
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.support.R;

public class ConfigManager {
    private static ConfigManager instance;
    private final ConfigBean config;

    private ConfigManager(Context context) {
        config = new ConfigBean(context.getString(R.string.ad_floating_draw),
                context.getString(R.string.ad_floating_draw_msg));
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public ConfigBean getConfig() {
        return config;
    }
}
