/*
 * Requests one permission by wrapping it in a one-element array for the multiple-permissions
 * Intent, and reduces the result to one Boolean. getSynchronousResult answers true at once when
 * the permission is already held. Otherwise it returns null, so the caller must launch the Intent.
 */
package app.activity.contracts;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Contract for requesting a single permission. It takes a {@link String} permission
 * and returns a Boolean result based on whether the permission was granted.
 */
public final class RequestPermission extends ResultContract {

    @Override
    public Intent createIntent(Context context, Object input) {
        return createIntent(context, (String) input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return getSynchronousResult(context, (String) input);
    }

    public Intent createIntent(Context context, String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // A one-element array reuses the multiple-permissions action and extra.
        return RequestMultiplePermissions.COMPANION.createIntent(new String[]{input});
    }

    public SynchronousResult getSynchronousResult(Context context, String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            return new SynchronousResult(true);
        }
        // Null is the signal to launch the request rather than a false answer.
        return null;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {

        // A cancelled result or a missing Intent is reported as not granted.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return false;
        }
        int[] grantResults = intent.getIntArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResults == null) {
            return false;
        }
        // This returns true if any grant code is PERMISSION_GRANTED. For the one-element request,
        // that is the single permission's code.
        for (int flag : grantResults) {
            if (flag == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }
}
