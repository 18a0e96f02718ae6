/*
 * Backs a RecyclerView list of recordings that can play one file at a time and switch into a
 * multi-select mode. Two separate notions of selection exist: a Recording's own selected flag
 * marks the row that is playing, while selectedPositions and selectedFiles hold the rows picked in
 * selection mode. Row clicks, set up in bindItem, either toggle the pick or stop and start the
 * single shared MediaPlayer and a PlaybackTimer that writes progress into the row. Changes are
 * reported to the PlaybackListener, which must be set before rows are tapped.
 */
package app.recording;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecordingListItemBinding;

import rennenex.hearingspy.hearingsoundamplifier.service.MyForegroundServices;
import rennenex.hearingspy.hearingsoundamplifier.utils.AppConstants;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import model.Recording;

public final class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.ViewHolder> {
    /**
     * Must be set before views are created, since inflation, the service check and the toast all
     * read it.
     */
    private Context context;

    /**
     * Replaced wholesale by setFiles, which does not notify the adapter; the caller has to request
     * a redraw.
     */
    private ArrayList<Recording> files = new ArrayList<>();
    /**
     * Kept in step with selectedPositions: every add or remove here is paired with a put or delete
     * there.
     */
    private final ArrayList<Recording> selectedFiles = new ArrayList<>();
    /**
     * Keyed by adapter position; an entry is either true or absent, since deselecting deletes it.
     */
    private final SparseBooleanArray selectedPositions = new SparseBooleanArray(0);
    private boolean selectionMode;

    private PlaybackListener listener;
    /**
     * Index of the last row whose playback started successfully; starts at 0 and is not changed
     * when a start fails.
     */
    private int playingPosition;
    /**
     * At most one timer is meant to run; it is cancelled wherever the player is stopped.
     */
    private CountDownTimer progressTimer;


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private RecordingListItemBinding binding;

        public ViewHolder(RecordingListItemBinding itemView) {
            super(itemView.getRoot());
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            binding = itemView;
        }

        public final RecordingListItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * onSelectionChanged receives null for bulk changes such as select all or clear, and the
     * tapped recording for single toggles.
     */
    public interface PlaybackListener {
        void onSelectionChanged(Recording file, boolean selectionMode);
        void onPlaybackChanged();
    }

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final ArrayList<Recording> getFiles() {
        return files;
    }

    public final void setFiles(ArrayList<Recording> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        files = value;
    }

    /**
     * Null until a track starts, and set back to null whenever playback is stopped, fails or
     * completes.
     */
    private MediaPlayer mediaPlayer = null;
    public final MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public final ArrayList<Recording> getSelectedFiles() {
        return selectedFiles;
    }

    public final PlaybackListener getListener() {
        return listener;
    }

    public final boolean isSelectionMode() {
        return selectionMode;
    }

    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public final void setOnListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Calling it while already in selection mode does nothing. The listener must be non-null here,
     * otherwise the check throws NullPointerException.
     */
    public final void enterSelectionMode() {
        if (!isSelectionMode()) {
            setSelectionMode(true);
            notifyDataSetChanged();
            Intrinsics.checkNotNull(listener);
            listener.onSelectionChanged(null, isSelectionMode());
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Does not change selectionMode. With three files the positions 0, 1 and 2 become true and
     * selectedFiles holds all three.
     */
    public final void selectAll() {
        ArrayList<Recording> files = getFiles();
        selectedPositions.clear();
        selectedFiles.clear();
        notifyDataSetChanged();
        selectedFiles.addAll(files);
        for (int i = 0; i < files.size(); i++) {
            selectedPositions.put(i, true);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(null, isSelectionMode());
        }
    }

    /**
     * Player release and flag clearing happen only while audio is actually playing, but every row
     * is redrawn in either case.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                for (Recording file : getFiles()) {
                    file.setSelected(false);
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps selection mode on, unlike clearSelectionsAndExit.
     */
    public final void clearSelections() {
        selectedPositions.clear();
        selectedFiles.clear();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(null, isSelectionMode());
        }
    }

    public final void clearSelectionsAndExit() {
        selectedPositions.clear();
        selectedFiles.clear();
        setSelectionMode(false);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(null, isSelectionMode());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ViewHolder(RecordingListItemBinding.inflate(LayoutInflater.from(getContext()), parent, false));

    }

    /**
     * playPause reflects the playing flag and container reflects the multi-select pick, so a row
     * can show both at once.
     */
    public void bindItem(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Recording myRecordingModel = getFiles().get(position);

        holder.getBinding().playPause.setSelected(myRecordingModel.isSelected());
        holder.getBinding().container.setSelected(this.selectedPositions.get(position));
        holder.getBinding().fileName.setText(myRecordingModel.getName());
        if (!myRecordingModel.isSelected()) {
            holder.getBinding().fileDate.setText(myRecordingModel.getDuration());
        }
        // In selection mode a click toggles the item's selection, otherwise it toggles playback.
        holder.itemView.setOnClickListener((v) -> {
            if (isSelectionMode()) {
                // position is captured when the row is bound, so the toggle uses the index from
                // that bind.
                if (selectedPositions.get(position)) {
                    selectedFiles.remove(myRecordingModel);
                    selectedPositions.delete(position);
                    // Unpicking the last item leaves selection mode, and the whole list redraws so
                    // every row drops its selection look.
                    if (selectedFiles.isEmpty()) {
                        setSelectionMode(false);
                        notifyDataSetChanged();
                    } else {
                        notifyItemChanged(position);
                    }

                } else {
                    selectedFiles.add(myRecordingModel);
                    selectedPositions.put(position, true);
                    notifyItemChanged(position);
                }
                Intrinsics.checkNotNull(listener);
                listener.onSelectionChanged(myRecordingModel, isSelectionMode());
            } else {
                Intrinsics.checkNotNull(context);
                // Playback is refused while that foreground service runs; nothing else in the
                // click changes.
                if (AppConstants.INSTANCE.isServiceRunning(context, MyForegroundServices.class)) {
                    Toast.makeText(getContext(), "First stop hearing then play recording", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Whatever row is playing, its player is released and its timer cancelled before
                // deciding what the tap means.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        if (progressTimer != null) {
                            progressTimer.cancel();
                        }
                    }
                }
                int changedPosition = position;
                // Tapping the playing row just clears its flag, so the tap acts as stop.
                if (myRecordingModel.isSelected()) {
                    myRecordingModel.setSelected(false);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            if (progressTimer != null) {
                                progressTimer.cancel();
                            }
                        }
                    }
                } else {
                    // Clears every playing flag so that only the tapped row can end up marked.
                    for (Recording recording : getFiles()) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying() && recording.isSelected()) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                                if (progressTimer != null) {
                                    progressTimer.cancel();
                                }
                            }
                        }
                        recording.setSelected(false);
                    }

                    // Redraws the previously playing row so its button and duration text reset.
                    notifyItemChanged(playingPosition);
                    // The flag is set before prepare so that a failure can clear it again; prepare
                    // runs synchronously on this thread.
                    getFiles().get(position).setSelected(true);
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(getFiles().get(position).getFile().getAbsolutePath());
                        mediaPlayer.setOnCompletionListener(createCompletionListener());
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // Updated only after start succeeds.
                        playingPosition = position;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // A file that cannot be played leaves no player and no row marked playing.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = null;
                        getFiles().get(position).setSelected(false);
                    }
                    // A timer is created only when the player started. Its total is the track
                    // length in milliseconds from getDuration, e.g. 5000 for a five second clip.
                    if (mediaPlayer != null) {
                        if (getFiles().get(position).isSelected()) {
                            if (progressTimer != null) {
                                progressTimer.cancel();
                                progressTimer = null;
                            }
                            progressTimer = new PlaybackTimer(this, position, holder, mediaPlayer.getDuration());
                            progressTimer.start();
                        }
                    }
                    // Equals position after a successful start; after a failed start it still
                    // holds the earlier playing index.
                    changedPosition = playingPosition;
                }
                notifyItemChanged(changedPosition);
                Intrinsics.checkNotNull(listener);
                // The listener must be non-null, otherwise the check throws NullPointerException.
                listener.onPlaybackChanged();
            }
        });
    }

    /**
     * When a track finishes, every playing flag is cleared and all rows redraw. The player of the
     * playing recording is stopped and released here.
     */
    private final MediaPlayer.OnCompletionListener createCompletionListener() {
        return (player) -> {

            // The player is released the first time a flagged file is met; later files only have
            // their flag cleared, since mediaPlayer is then null.
            for (Recording file : getFiles()) {
                if (this.mediaPlayer != null) {
                    if (file.isSelected()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        if (progressTimer != null) {
                            progressTimer.cancel();
                        }
                    }
                }
                file.setSelected(false);
            }

            // Every row is redrawn because any row may have shown the playing state.
            notifyDataSetChanged();

            Intrinsics.checkNotNull(listener);
            listener.onPlaybackChanged();
        };
    }

}
