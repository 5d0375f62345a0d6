/*
 * Returns the build's channel name, read from the app's string resources.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.cleaner.R;

public class ChannelUtil {

    public static String getChannel(Context context) {
        return context.getString(R.string.channel);
    }
}
