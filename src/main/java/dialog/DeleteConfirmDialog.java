package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.ui.binding.DeleteDialogBinding;

/**
 * Asks before deleting recordings. Cancel only closes; Delete tells the listener and closes.
 */
public final class DeleteConfirmDialog extends Dialog {

    /**
     * Called when the user confirms the deletion.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * The dialog's views; callers may change the message before showing it.
     */
    public final DeleteDialogBinding binding;

    private OnConfirmListener confirmListener;

    public DeleteConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DeleteDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.deleteButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * Sets the listener told when Delete is pressed.
     *
     * @param listener the listener, or null for none
     */
    public void setConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }
}
