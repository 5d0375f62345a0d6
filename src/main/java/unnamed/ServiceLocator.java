/*
 * Holds one shared instance with two service groups whose getters each read a string resource.
 * Nothing is cached: every call goes back to the resources through the application, which must
 * already be initialised.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;

/**
 * The SDK keys of the app, read from its settings resource.
 */
public class ServiceLocator {

    /**
     * Created eagerly when the class loads, along with both nested services.
     */
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final StatisticsService statisticsService = new StatisticsService();
    private final ToolConfigService toolConfigService = new ToolConfigService();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public StatisticsService getStatisticsService() {
        return statisticsService;
    }

    public ToolConfigService getToolConfigService() {
        return toolConfigService;
    }

    private static String setting(int id) {
        // Utils.getApp() supplies the Context, so callers never pass one.
        return Utils.getApp().getString(id);
    }

    /**
     * Groups the analytics, push and crash-reporting keys.
     */
    public static class StatisticsService {

        public String getUmengAppKey() {
            return setting(R.string.umeng_app_key);
        }

        public String getUmengPushSecret() {
            return setting(R.string.umeng_push_secret);
        }

        public String getBuglyAppId() {
            return setting(R.string.bugly_app_id);
        }
    }

    /**
     * Groups the wx app id and secret.
     */
    public static class ToolConfigService {

        public String getWxAppId() {
            return setting(R.string.wx_app_id);
        }

        public String getWxAppSecret() {
            return setting(R.string.wx_app_secret);
        }
    }
}
