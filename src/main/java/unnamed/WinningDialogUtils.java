/*
 * Shows a reward notice over the current top activity. The bean's reward is placed into a string
 * resource, and the OK button only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;

public class WinningDialogUtils {

    public static void showWinningDialog(GeneralWinningDialogBean bean, SceneAdRequest request) {
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity in the foreground, nothing is shown and the call returns quietly.
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.ad_winning_reward, bean.getReward()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
