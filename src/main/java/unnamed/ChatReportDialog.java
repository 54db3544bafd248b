/*
 * Builds a title-less dialog in code with the chat log on top, a reason field under it and a
 * report button at the bottom. showWithChatLog puts the log text in place and empties the reason
 * before showing. The button closes the dialog and passes the reason and the displayed log to the
 * listener given to setListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaro.poker.R;

/**
 * Reports the table's recent chat: shows the lines and asks for a reason.
 */
public class ChatReportDialog extends Dialog {
    public final TextView chat;
    public final EditText reason;
    public final Button submitButton;
    private ChatReportListener listener;

    public ChatReportDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        chat = new TextView(activity);
        reason = new EditText(activity);
        reason.setHint(R.string.report_reason);
        submitButton = new Button(activity);
        submitButton.setText(R.string.report);
        submitButton.setOnClickListener(v -> {
            // The dialog is closed before the listener runs, so the listener can open another
            // window over the table.
            dismiss();
            // Passes the reason first and the chat second, in the order of onSubmit's (message,
            // chatText) parameters.
            listener.onSubmit(reason.getText().toString(), chat.getText().toString());
        });
        layout.addView(chat);
        layout.addView(reason);
        layout.addView(submitButton);
        setContentView(layout);
    }

    public void setListener(ChatReportListener listener) {
        this.listener = listener;
    }

    public void showWithChatLog(String log) {
        chat.setText(log);
        // Clears any reason typed the last time the dialog was shown.
        reason.setText("");
        show();
    }
}
