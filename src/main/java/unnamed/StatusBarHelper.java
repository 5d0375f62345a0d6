package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.xm.ark.utils.StatusBarUtil;

public class StatusBarHelper {

    public static void fadeStatusBar(Context context, View mStatusBarBg) {
        StatusBarUtil.setFadeStatusBarHeight(context, mStatusBarBg);
    }

    public static void enableLightStatusBar(Activity activity) {
        StatusBarUtil.enableLightStatusBar(activity);
    }

    public static int getStatusBarHeight(Resources resources) {
        return StatusBarUtil.getStatusBarHeightFit(resources);
    }
}
