package rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

/**
 * Asks the user to rate the app and keeps the "app_rater" counters that decide when it asks again.
 */
public final class RateUsDialog {

    private static final String PREFS_NAME = "app_rater";
    private static final String KEY_TOTAL_LAUNCH_COUNT = "total_launch_count";
    private static final String KEY_NEVER_COUNT = "never_count";
    private static final String KEY_RATE_COUNT = "rate_count";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_date_time";
    private static final String KEY_LAUNCH_TIME = "launch_date_time";

    private RateUsDialog() {
    }

    /**
     * Shows the dialog and records the showing: the first and latest show times and one more show.
     * Never and Rate now each count one more of their own; Later only closes. Every button closes.
     *
     * @param context the context the dialog is shown in
     * @param layout the dialog layout
     * @param neverId id of the "never" button in the layout
     * @param remindId id of the "later" button in the layout
     * @param rateNowId id of the "rate now" button in the layout
     * @param textId id of the message TextView in the layout
     * @param tag names the screen that shows the dialog, for the log
     */
    public static void show(Context context, int layout, int neverId, int remindId, int rateNowId,
                            int textId, String tag) {
        Log.d("RateUsDialog", "Shown from " + tag);
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.getLong(KEY_FIRST_LAUNCH_TIME, 0L) == 0L) {
            editor.putLong(KEY_FIRST_LAUNCH_TIME, now);
        }
        // The next prompt comes a day after this one at the earliest.
        editor.putLong(KEY_LAUNCH_TIME, now);
        editor.apply();
        increment(preferences, KEY_TOTAL_LAUNCH_COUNT);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        TextView message = dialog.findViewById(textId);
        message.setText("Enjoying " + label + "? Please rate us.");

        dialog.findViewById(neverId).setOnClickListener(v -> {
            increment(preferences, KEY_NEVER_COUNT);
            dialog.dismiss();
        });
        dialog.findViewById(remindId).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(rateNowId).setOnClickListener(v -> {
            increment(preferences, KEY_RATE_COUNT);
            openStorePage(context);
            dialog.dismiss();
        });
        dialog.show();
    }

    /** Counts one more; counts start at 1 as home reads them, so a count is 1 + times it happened. */
    private static void increment(SharedPreferences preferences, String key) {
        preferences.edit().putInt(key, preferences.getInt(key, 1) + 1).apply();
    }

    /**
     * Opens this package's page in the store app, or on the store's web site when no app handles
     * market: links.
     */
    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }
}
