/*
 * Exercises the saved-recordings screen on real WAV files in the app's folder under the first
 * external media directory. It covers newest-first ordering, playback with progress text, and the
 * guards for a running hearing service and unreadable files. It also covers selection mode, select
 * all, and deletion through a confirmation dialog. setUp marks the app ad free and empties the
 * folder. Each test writes files with wav(), opens the screen with open(), which waits out the
 * background load, and reads rows through row() and text(). Robolectric shadows supply durations,
 * player media info and prepare failures.
 */
package rennenex.hearingspy.hearingsoundamplifier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recording.RecordingAdapter;
import dialog.DeleteConfirmDialog;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import rennenex.hearingspy.hearingsoundamplifier.R;
import rennenex.hearingspy.hearingsoundamplifier.service.MyForegroundServices;
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants;

/** The list of saved recordings, playing one, selecting and deleting. */
@RunWith(RobolectricTestRunner.class)
public class SavedRecordTest {

    private Application app;
    /**
     * The folder the screen lists; the tests write files here and check their removal.
     */
    private File dir;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Premium keeps the banner and interstitial out of these tests.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(AppConstants.INSTANCE.adFreeKey(), true).commit();
        ShadowEnvironment.addExternalDir("sdcard"); // the primary volume a phone always has
        // The screen's folder is a subfolder named after the app under the first external media
        // directory.
        dir = new File(app.getExternalMediaDirs()[0], app.getString(R.string.app_name));
        dir.mkdirs();
        for (File left : dir.listFiles()) { // the folder outlives a test
            left.delete();
        }
    }

    @Test
    public void listsNewestFirstPlaysStopsAndDeletesTwoAfterConfirming() throws Exception {
        // The timestamps are an hour apart. The stored durations are 3 s and 65 s, though each
        // file holds only 50 ms of sound.
        File old = wav("old.wav", 1_000_000_000_000L, "3000");
        File recent = wav("new.wav", 1_000_003_600_000L, "65000");
        // Only the newer file gets player media info of 65000 ms, so only it plays and reports
        // progress.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recent.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        SavedRecordActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvRecordingList);
        assertEquals(View.GONE, activity.findViewById(R.id.llEmpty).getVisibility());
        // Newest first: 65000 ms shows as 01:05 and 3000 ms as 00:03 in the date field.
        assertEquals("new.wav 01:05", text(list, 0));
        assertEquals("old.wav 00:03", text(list, 1));

        row(list, 0).performClick();
        // After 1300 ms of play the row shows its position floored to whole seconds, 00:01, before
        // the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(row(list, 0).findViewById(R.id.ivPlayPause).isSelected());
        assertEquals("new.wav 00:01 / 01:05", text(list, 0));
        row(list, 0).performClick();
        idle();
        // A second tap on the playing row stops and releases the player, and the row goes back to
        // showing only the duration.
        assertNull(activity.getMyRecordingListAdapter().getMediaPlayer());
        assertEquals("new.wav 01:05", text(list, 0));
        row(list, 0).performClick(); // played to its end: the player is released
        // 66 s is past the 65 s length, so the player completes and the row drops its selected
        // play state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertNull(activity.getMyRecordingListAdapter().getMediaPlayer());
        assertFalse(row(list, 0).findViewById(R.id.ivPlayPause).isSelected());
        // Makes preparing the old file throw an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(old.getAbsolutePath()), new IOException("unreadable"));
        row(list, 1).performClick(); // a file that cannot be prepared plays nothing
        idle();
        assertNull(activity.getMyRecordingListAdapter().getMediaPlayer());
        assertFalse(row(list, 1).findViewById(R.id.ivPlayPause).isSelected());

        // Select enters selection mode, where a row tap toggles that row's selection instead of
        // playing.
        activity.findViewById(R.id.tvSelect).performClick();
        idle();
        row(list, 0).performClick();
        row(list, 1).performClick();
        idle();
        assertTrue(row(list, 1).findViewById(R.id.llRoot).isSelected());
        // With both rows selected, the dialog uses delete_msg_1, the message a single selection
        // does not use.
        activity.findViewById(R.id.ivDelete).performClick();
        DeleteConfirmDialog dialog = (DeleteConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_msg_1), dialog.binding.message.getText().toString());
        dialog.binding.deleteButton.performClick();
        idle();
        // Confirming deletes both files, empties the adapter and brings back the empty layout.
        assertFalse(old.exists() || recent.exists() || dialog.isShowing());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void emptyFolderShowsEmptyLayoutAndNoPlayingWhileHearing() throws Exception {
        // With no files, the load ends on the empty layout.
        SavedRecordActivity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llEmpty).getVisibility());

        wav("a.wav", 1_000_000_000_000L, "2000");
        ActivityManager.RunningServiceInfo hearing = new ActivityManager.RunningServiceInfo();
        hearing.service = new ComponentName(app, MyForegroundServices.class);
        // Reporting the hearing service as running blocks playback, so the tap only shows a toast.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(hearing));
        SavedRecordActivity activity = open();
        row(activity.findViewById(R.id.rvRecordingList), 0).performClick();
        assertEquals("First stop hearing then play recording", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getMyRecordingListAdapter().getMediaPlayer());
    }

    @Test
    public void selectAllClearDeleteNoneOrOneAndBack() throws Exception {
        File a = wav("a.wav", 1_000_000_000_000L, "2000");
        wav("b.wav", 1_000_000_100_000L, "2000");
        SavedRecordActivity activity = open();
        RecordingAdapter adapter = activity.getMyRecordingListAdapter();
        View selectAll = activity.findViewById(R.id.ivSelectAll);
        activity.findViewById(R.id.tvSelect).performClick();
        assertEquals(View.VISIBLE, selectAll.getVisibility());
        // Select all picks every row and marks its icon; a second tap clears the whole selection.
        selectAll.performClick();
        assertEquals(2, adapter.getSelectedFiles().size());
        assertTrue(selectAll.isSelected());
        selectAll.performClick();
        assertEquals(0, adapter.getSelectedFiles().size());
        // With nothing selected, delete shows a toast and opens no dialog.
        activity.findViewById(R.id.ivDelete).performClick();
        assertEquals("Select at least one audio file", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // One selected: the singular message; Cancel deletes nothing.
        idle();
        // A single selected row gives a message different from delete_msg_1, and Cancel only
        // closes the dialog.
        row(activity.findViewById(R.id.rvRecordingList), 1).performClick();
        activity.findViewById(R.id.ivDelete).performClick();
        DeleteConfirmDialog dialog = (DeleteConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(app.getString(R.string.delete_msg_1), dialog.binding.message.getText().toString());
        dialog.binding.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.exists());

        // Back leaves selection mode first, then closes the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(adapter.isSelectionMode() || activity.isFinishing());
        assertEquals(View.GONE, selectAll.getVisibility());
        // Outside selection mode, the back icon finishes the activity.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opens the screen and waits (bounded) until the IO load has posted its result. */
    private SavedRecordActivity open() throws InterruptedException {
        // Loading runs off the main thread. Each pass idles the looper to run a posted result,
        // then sleeps real time so the loader can finish. 250 passes of 20 ms cap the wait near
        // five seconds.
        SavedRecordActivity activity = Robolectric.buildActivity(SavedRecordActivity.class).setup().get();
        for (int i = 0; i < 250; i++) {
            idle();
            // A visible Select button means files were loaded; the visible empty layout means
            // there were none.
            if (activity.findViewById(R.id.tvSelect).getVisibility() == View.VISIBLE
                    || activity.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE) {
                break;
            }
            Thread.sleep(20);
        }
        // One more idle runs any work the posted result queued.
        idle();
        return activity;
    }

    /** A small valid WAV file (16-bit mono PCM silence) with its time and stored duration. */
    private File wav(String name, long lastModified, String durationMs) throws Exception {
        // The file is 44 header bytes plus 800 zero data bytes. The RIFF size of 836 is the file
        // length minus its first 8 bytes.
        ByteBuffer b = ByteBuffer.allocate(844).order(ByteOrder.LITTLE_ENDIAN);
        // The format chunk is size 16, PCM (1), one channel, 8000 Hz, 16000 bytes per second (8000
        // × 2), block align 2, and 16 bits. The 800 data bytes are 400 samples, which is 50 ms.
        b.put("RIFF".getBytes()).putInt(836).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(800);
        File file = new File(dir, name);
        Files.write(file.toPath(), b.array());
        // The modification time sets the list order.
        file.setLastModified(lastModified);
        // The retriever shadow reports this duration for the path, so the shown length comes from
        // here, not from the data.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        return file;
    }

    private static View row(RecyclerView list, int position) {
        // The row must be bound at that position; an unbound row yields a null holder and the test
        // fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position) {
        View row = row(list, position);
        // Joins the name and the date field with a space. The date field holds the duration, or
        // position / duration while playing.
        return ((TextView) row.findViewById(R.id.tvFileName)).getText() + " "
                + ((TextView) row.findViewById(R.id.tvFileDate)).getText();
    }

    private static void idle() {
        // Advances the main looper's clock by 20 ms and runs whatever falls due, so short posted
        // delays run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
