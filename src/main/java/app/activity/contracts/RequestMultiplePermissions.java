package app.activity.contracts;

import aa.m_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import ga.g_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import n9.q_2;

import o9.g0_2;
import o9.h_2;
import o9.n_2;

/**
 * Contract that takes a {@code String[]} of requested permissions and returns a
 * {@code Map<String, Boolean>} containing the mapping of the permission requested
 * to whether the permission was granted or not.
 */
public final class RequestMultiplePermissions extends ResultContract {
    /**
     * Shared so RequestPermission builds its intent the same way.
     */
    public static final Companion COMPANION = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        // Throws ClassCastException unless input is a String[].
        return createIntent(context, (String[]) input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return getSynchronousResult(context, (String[]) input);
    }

    public Intent createIntent(Context context, String[] input) {
        m_2.e(context, "context");
        m_2.e(input, "input");

        return COMPANION.createIntent(input);
    }

    public SynchronousResult getSynchronousResult(Context context, String[] input) {

        m_2.e(context, "context");
        m_2.e(input, "input");
        // An empty request answers at once without launching anything.
        if (input.length == 0) {
            return new SynchronousResult(g0_2.h());
        }
        for (String p : input) {
            // A single permission not yet granted means the whole request must be launched, so no
            // partial result is returned.
            if (androidx.core.content.a_2.a(context, p) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }

        // Every permission is already granted: map each one to true.
        int capacity = g_2.a(g0_2.e(input.length), 16);
        // LinkedHashMap keeps the permissions in request order.
        Map resultValue = new LinkedHashMap<>(capacity);
        for (String p : input) {
            n9.m_2 pair = q_2.a(p, Boolean.TRUE);
            resultValue.put(pair.c(), pair.d());
        }
        return new SynchronousResult(resultValue);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {

        // Any code other than RESULT_OK, including a cancelled request, gives the same result as a
        // missing intent.
        if (resultCode != Activity.RESULT_OK) {
            return g0_2.h();
        }
        if (intent == null) {
            return g0_2.h();
        }
        String[] permissions = intent.getStringArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        // Both extras must be present; either missing gives the same result as a failed request.
        if (grantResults == null || permissions == null) {
            return g0_2.h();
        }
        // Flags keep the order of grantResults so each stays at the index of the permission it
        // answers.
        List<Boolean> permissionsGranted = new ArrayList<>(grantResults.length);
        for (int result : grantResults) {
            permissionsGranted.add(result == PackageManager.PERMISSION_GRANTED);
        }
        Map<String, Boolean> resultMap = g0_2.p(n_2.S(h_2.m(permissions), permissionsGranted));
        return resultMap;
    }

    /**
     * The type Companion.
     */
    public static final class Companion {
        // Constructor taking the Kotlin default-constructor marker.
        public Companion(aa.g_2 marker) {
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
            m_2.e(input, "input");
            // The same action and extra keys are read back by parseResult, so they must stay in
            // step.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            m_2.d(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return intent;
        }
    }
}
