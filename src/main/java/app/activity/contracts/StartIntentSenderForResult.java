package app.activity.contracts;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

/**
 * Contract that starts an {@link IntentSenderRequest} for a result and returns an
 * {@link ActivityResult} holding the result code and the returned data.
 */
public final class StartIntentSenderForResult extends ResultContract {
    public static final Companion COMPANION = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        return createIntent(context, (IntentSenderRequest) input);
    }

    public Intent createIntent(Context context, IntentSenderRequest input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The request travels as an extra under a fixed action key rather than being launched
        // directly.
        return new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // Result code and data pass through unchanged; data may be null.
        return new ActivityResult(resultCode, intent);
    }

    /**
     * The type Companion.
     */
    public static final class Companion {
        // Constructor taking the Kotlin default-constructor marker.
        public Companion(DefaultConstructorMarker marker) {
            // The marker argument is ignored; COMPANION passes null.
            this();
        }

        private Companion() {
        }
    }
}
