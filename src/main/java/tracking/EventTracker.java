package tracking;

import android.app.Activity;
import android.util.Log;

/**
 * Records screen views as log lines; no analytics service is attached.
 */
public final class EventTracker {

    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    /**
     * Logs one screen view named by the activity's simple class name.
     *
     * @param activity the screen being shown
     */
    public static void track(Activity activity) {
        Log.d(TAG, "screen_view: " + activity.getClass().getSimpleName());
    }
}
