/*
 * Sends an event whose only property is "value" through SensorsDataAPI, then logs it at debug
 * level.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics events through the Sensors SDK.
 */
public class TrackHelper {

    public static void track(String event, String value) {
        JSONObject properties = new JSONObject();
        try {
            // org.json drops the key when value is null, so the event is then sent with no
            // properties.
            properties.put("value", value);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
        LogHelper.debug("TrackHelper", event + " " + properties);
    }
}
