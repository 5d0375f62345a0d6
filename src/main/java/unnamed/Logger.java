/*
 * Writes a message to Logcat at info level under the given tag.
 */
package unnamed;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
