/*
 * Refreshes the progress text of one playing row of RecordingAdapter while the adapter's shared
 * MediaPlayer runs. The adapter creates one per started track, passing the track length as the
 * total time, and cancels it when playback stops. Each tick reads the player and list from the
 * adapter, so it sees the adapter's current state rather than a copy.
 */
package app.recording;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants;

/** Updates the progress text of the playing item every 200 ms. */
public final class PlaybackTimer extends CountDownTimer {
    final RecordingAdapter adapter;
    final int position;
    final RecordingAdapter.ViewHolder holder;

    @Override
    public void onTick(long millisUntilFinished) {
        // The adapter sets its player to null when playback is stopped or released, so this must
        // be read again on every tick.
        MediaPlayer mediaPlayer = adapter.getMediaPlayer();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // The selected flag on a Recording marks the playing row. bindItem leaves fileDate
                // alone while that flag is set, so this text survives the rebind that
                // notifyItemChanged causes.
                if (!adapter.getFiles().isEmpty() && adapter.getFiles().get(position).isSelected()) {
                    holder.getBinding().fileDate.setText(AppConstants.INSTANCE.formatTime(mediaPlayer.getCurrentPosition()) + " / " + adapter.getFiles().get(position).getDuration());
                    adapter.notifyItemChanged(position);
                    return;
                }
            }
        }
        // onFinish is empty, so a tick that finds nothing playing only skips the update; the
        // countdown itself keeps running until cancelled or expired.
        onFinish();
    }

    @Override
    public void onFinish() {
    }

    PlaybackTimer(RecordingAdapter adapter, int position, RecordingAdapter.ViewHolder holder, long duration) {
        // A track of 5000 ms yields about 25 ticks, one every 200 ms.
        super(duration, 200L);
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
