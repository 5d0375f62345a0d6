/*
 * Writes a message to Logcat at debug level under the given tag.
 */
package unnamed;

import android.util.Log;

public class LogHelper {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
