/*
 * Builds a title-less dialog in code with a log view, an input line, a send button and a report
 * button. Sending trims the typed text and posts it to the handler only when something is left.
 * The report button does nothing until a Runnable is set. updateChatLog keeps both logs and shows
 * one of them, chosen by the show-actions preference.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaro.poker.R;

/**
 * The table's chat: the log (with the players' actions when the show-actions quick setting is on),
 * a line to write and send (message 4110 to the table's handler), and a button to report the chat.
 */
public class ChatPanel extends Dialog {
    public final TextView log;
    public final EditText input;
    public final Button sendButton, shareButton;
    /**
     * Both logs start empty. updateChatLog replaces them rather than appending, so each call must
     * pass the whole text.
     */
    private String fullLog = "", chatLog = "";

    public ChatPanel(Activity activity, Handler handler) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        log = new TextView(activity);
        input = new EditText(activity);
        input.setHint(R.string.click_here_to_chat);
        sendButton = new Button(activity);
        sendButton.setText(R.string.send);
        sendButton.setOnClickListener(v -> {
            // Trimming stops a line of only spaces from being sent; for example, "  hi " is sent
            // as "hi".
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                // The text goes in the message's obj and is handled later on the handler's thread.
                // The input is cleared only after posting, and only when something was sent.
                Message.obtain(handler, 4110, text).sendToTarget();
                input.setText("");
            }
        });
        shareButton = new Button(activity);
        shareButton.setText(R.string.report);
        layout.addView(log);
        layout.addView(input);
        layout.addView(sendButton);
        layout.addView(shareButton);
        setContentView(layout);
    }

    public void setOnShareListener(Runnable listener) {
        // Each call replaces the previous click listener.
        shareButton.setOnClickListener(v -> listener.run());
    }

    public void updateChatLog(String fullLog, String chatLog) {
        this.fullLog = fullLog;
        this.chatLog = chatLog;
        // The preference is read on every update, so a change shows at the next update. When the
        // preference is unset, the boolean resource default decides.
        boolean actions = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(
                getContext().getString(R.string.quick_settings_show_actions_preference_key),
                getContext().getResources().getBoolean(R.bool.quick_settings_show_actions_preference_default_value));
        log.setText(actions ? fullLog : chatLog);
    }
}
