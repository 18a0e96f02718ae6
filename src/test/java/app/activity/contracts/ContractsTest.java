/*
 * Checks the permission and for-result activity contracts under Robolectric: the intent each one
 * builds, the answer it gives without launching anything, and how it turns a result code and data
 * intent into a value. Permissions are granted on the shadow application part way through a test,
 * so the order of grants and assertions matters.
 */
package app.activity.contracts;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The activity-result contracts build intents, answer at once and parse results. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {

    /**
     * Extra keys under which the permission contracts carry the requested names and the grant
     * results; parseResult reads both and pairs them by index.
     */
    private static final String PERMS = "androidx.activity.result.contract.extra.PERMISSIONS";
    private static final String GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    /**
     * Robolectric gives each test a fresh application, so CAMERA granted in one test is not
     * granted in the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Grant results: 0 granted, -1 denied. */
    private static Intent grants(int... results) {
        return new Intent().putExtra(GRANTS, results);
    }

    @Test
    public void requestMultiplePermissions() {
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        String[] request = {RECORD_AUDIO, CAMERA};
        Intent intent = contract.createIntent(app, (Object) request);
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
        assertArrayEquals(request, intent.getStringArrayExtra(PERMS));
        // An empty request needs no launch and answers at once with an empty map.
        assertEquals(Map.of(), contract.getSynchronousResult(app, new String[0]).getValue());
        shadowOf(app).grantPermissions(CAMERA);
        // With only CAMERA granted there is no immediate answer, so the request would have to be
        // launched.
        assertNull(contract.getSynchronousResult(app, request));
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        Map<?, ?> all = (Map<?, ?>) contract.getSynchronousResult(app, (Object) request).getValue();
        // Once both permissions are granted, the answer keeps the request's order and marks each
        // one true.
        assertEquals(List.of(RECORD_AUDIO, CAMERA), new ArrayList<>(all.keySet()));
        assertEquals(List.of(true, true), new ArrayList<>(all.values()));

        // Names pair with results by index: CAMERA gets -1 (denied) and RECORD_AUDIO gets 0
        // (granted).
        Intent data = grants(-1, 0).putExtra(PERMS, new String[] {CAMERA, RECORD_AUDIO});
        assertEquals(Map.of(CAMERA, false, RECORD_AUDIO, true), contract.parseResult(RESULT_OK, data));
        // A cancelled result, missing data, or data lacking either array each gives an empty map.
        assertEquals(Map.of(), contract.parseResult(RESULT_CANCELED, data));
        assertEquals(Map.of(), contract.parseResult(RESULT_OK, null));
        assertEquals(Map.of(), contract.parseResult(RESULT_OK, new Intent().putExtra(PERMS, request)));
        assertEquals(Map.of(), contract.parseResult(RESULT_OK, grants(0, 0)));
    }

    @Test
    public void requestPermission() {
        RequestPermission contract = new RequestPermission();
        // A single permission is sent as a one-element array under the same extra.
        assertArrayEquals(new String[] {CAMERA}, contract.createIntent(app, (Object) CAMERA).getStringArrayExtra(PERMS));
        assertNull(contract.getSynchronousResult(app, CAMERA));
        shadowOf(app).grantPermissions(CAMERA);
        assertEquals(true, contract.getSynchronousResult(app, (Object) CAMERA).getValue());

        // True when any grant result is 0, so -1 then 0 gives true, while only -1 or no results
        // give false; missing data or a cancelled result give false even when 0 is present.
        assertTrue(contract.parseResult(RESULT_OK, grants(-1, 0)));
        assertFalse(contract.parseResult(RESULT_OK, grants(-1)));
        assertFalse(contract.parseResult(RESULT_OK, grants()));
        assertFalse(contract.parseResult(RESULT_OK, new Intent()));
        assertFalse(contract.parseResult(RESULT_OK, null));
        assertFalse(contract.parseResult(RESULT_CANCELED, grants(0)));
    }

    @Test
    public void startForResultContractsPassIntentAndResultThrough() {
        // The for-result contracts hand the caller's intent out unchanged and never answer without
        // launching.
        Intent target = new Intent("some.action");
        StartActivityForResult forResult = new StartActivityForResult();
        assertSame(target, forResult.createIntent(app, (Object) target));
        assertNull(forResult.getSynchronousResult(app, target));
        ActivityResult result = forResult.parseResult(RESULT_CANCELED, target);
        assertEquals(RESULT_CANCELED, result.getResultCode());
        assertSame(target, result.getData());

        IntentSenderRequest request = new IntentSenderRequest.Builder(
                PendingIntent.getActivity(app, 0, target, PendingIntent.FLAG_IMMUTABLE)).build();
        // The sender contract wraps the request under its own action and extra, and its parsed
        // result keeps the code alongside null data.
        StartIntentSenderForResult senderForResult = new StartIntentSenderForResult();
        Intent intent = senderForResult.createIntent(app, (Object) request);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", intent.getAction());
        assertSame(request, intent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"));
        result = senderForResult.parseResult(RESULT_OK, null);
        assertEquals(RESULT_OK, result.getResultCode());
        assertNull(result.getData());
    }
}
