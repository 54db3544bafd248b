/*
 * A GeneralDialog with a cancel button and a confirm button that reduces the pressed index to a
 * confirm or cancel call on its listener. It closes itself on either button. The second
 * constructor starts with an empty title so that showMessage can set the title and message when
 * the dialog is shown.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.brisaro.poker.R;

/**
 * A question with cancel and confirm buttons, built on GeneralDialog.
 */
public class ConfirmationDialog extends GeneralDialog {
    private ConfirmationListener listener;

    public ConfirmationDialog(Activity activity, int titleRes, int messageRes) {
        // Index 0 is the black cancel button and index 1 is the green OK button. The click handler
        // below relies on this order.
        super(activity, titleRes, messageRes, new int[]{R.layout.general_dialog_black_button, R.layout.general_dialog_green_button},
                new int[]{R.string.cancel, R.string.ok});
        // Index 1 means confirm, and every other index means cancel.
        setOnButtonClickListener(which -> {
            // Closes the dialog first, even when no listener is set.
            dismiss();
            if (listener != null) {
                if (which == 1) listener.onConfirm();
                else listener.onCancel();
            }
        });
    }

    /** The message is given when shown (showMessage); cancellable or not. */
    public ConfirmationDialog(Activity activity, int messageRes, boolean cancelable) {
        // The title starts empty and is filled in later by showMessage.
        this(activity, R.string.empty_string, messageRes);
        setCancelable(cancelable);
    }

    public void setListener(ConfirmationListener listener) {
        this.listener = listener;
    }

    /** Forgets the last listener. */
    public void reset() {
        listener = null;
    }

    public void showMessage(String message, String title) {
        // The title view is looked up in GeneralDialog's general_dialog layout by its id.
        setMessage(message);
        ((TextView) findViewById(R.id.generalDialogTitle)).setText(title);
        show();
    }
}
