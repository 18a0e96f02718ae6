package app.activity.contracts;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Contract that starts an arbitrary {@link Intent} for a result and returns an
 * {@link ActivityResult} holding the result code and the returned data.
 */
public final class StartActivityForResult extends ResultContract {
    public static final Companion COMPANION = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        return createIntent(context, (Intent) input);
    }

    public Intent createIntent(Context context, Intent input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The caller's intent is launched unchanged; nothing is copied or added.
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // No filtering: any result code is kept and intent may be null.
        return new ActivityResult(resultCode, intent);
    }

    /**
     * The type Companion.
     */
    public static final class Companion {
        // Constructor taking the Kotlin default-constructor marker.
        public Companion(DefaultConstructorMarker marker) {
            // The marker argument is ignored, so null is accepted.
            this();
        }

        private Companion() {
        }
    }
}
