/*
 * Returns the device model name from android.os.Build.
 */
package unnamed;

import android.os.Build;

public class DeviceInfo {

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
