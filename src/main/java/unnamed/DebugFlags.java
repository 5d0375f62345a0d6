/*
 * Reports whether the running app was built debuggable, by checking its application info flags.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

public class DebugFlags {

    public static boolean isDebug() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
