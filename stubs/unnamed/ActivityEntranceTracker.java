// Stand-in for the SDK server's entrance statistics: it logs each visit of an activity entrance
// with its source.
package unnamed;

import android.content.Context;
import android.util.Log;

public class ActivityEntranceTracker {

    private static final ActivityEntranceTracker INSTANCE = new ActivityEntranceTracker();

    public static ActivityEntranceTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void track(String entrance, String source) {
        Log.i("ActivityEntrance", entrance + " <- " + source);
    }
}
