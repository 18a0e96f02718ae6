/*
 * Turns an array of permission names into a request Intent and turns the returned Intent into a
 * map from each permission to whether it was granted. Before launching, a caller can use
 * getSynchronousResult to skip the request: it returns a result only when every permission is
 * already held, and null when the request must be launched. The Object-typed overrides cast their
 * input and delegate to the String[] overloads. The Intent itself is built by the shared
 * COMPANION, which RequestPermission also calls.
 */
package app.activity.contracts;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Contract that takes a {@code String[]} of requested permissions and returns a
 * {@code Map<String, Boolean>} containing the mapping of the permission requested
 * to whether the permission was granted or not.
 */
public final class RequestMultiplePermissions extends ResultContract {
    /**
     * Shared instance; RequestPermission builds its single-permission Intent through this same
     * object.
     */
    public static final Companion COMPANION = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        // The cast throws ClassCastException for any input that is not a String[].
        return createIntent(context, (String[]) input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return getSynchronousResult(context, (String[]) input);
    }

    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");

        return COMPANION.createIntent(input);
    }

    public SynchronousResult getSynchronousResult(Context context, String[] input) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request is answered at once with an empty map, and no activity is launched.
        if (input.length == 0) {
            return new SynchronousResult(MapsKt.emptyMap());
        }
        for (String p : input) {
            // A single permission that is not yet granted ends the loop and returns null, which
            // tells the caller to launch the request Intent.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }

        // Every permission is already granted: map each one to true.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
        // LinkedHashMap keeps the input order. For 3 permissions, mapCapacity gives 5, which is
        // raised to 16. A repeated name collapses into one key.
        Map<String, Boolean> resultValue = new LinkedHashMap<>(capacity);
        for (String p : input) {
            resultValue.put(p, Boolean.TRUE);
        }
        return new SynchronousResult(resultValue);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {

        // A cancelled or otherwise non-OK result gives an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResults == null || permissions == null) {
            return MapsKt.emptyMap();
        }
        List<Boolean> permissionsGranted = new ArrayList<>(grantResults.length);
        for (int result : grantResults) {
            permissionsGranted.add(result == PackageManager.PERMISSION_GRANTED);
        }
        // Names and codes are paired by position, and zip stops at the shorter list, so 3 names
        // with 2 codes yield 2 entries. If a name repeats, toMap keeps its last value.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(permissions), permissionsGranted));
    }

    /**
     * The type Companion.
     */
    public static final class Companion {
        // Constructor taking the Kotlin default-constructor marker.
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Create intent intent.
         *
         * @param input the input
         * @return the intent
         */
        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // parseResult reads back the returned names under this same PERMISSIONS extra key.
            return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        }
    }
}
