/*
 * Reads and writes strings in a private SharedPreferences file chosen by name. Each of() call
 * builds a new wrapper through Utils.getApp(), so Utils must already hold the application.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class PreferenceStore {

    private final SharedPreferences prefs;

    private PreferenceStore(String name) {
        prefs = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceStore of(String name) {
        return new PreferenceStore(name);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but reads see the new value at once.
        prefs.edit().putString(key, value).apply();
    }
}
