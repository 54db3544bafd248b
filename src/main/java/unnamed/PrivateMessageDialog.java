/*
 * Builds a title-less dialog in code with a text field and a send button. open records the player,
 * empties the field and shows the dialog. The button passes the recorded player id and the typed
 * text to the listener set with setOnSendListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brisaro.poker.R;

/**
 * Writes a private message to a player.
 */
public class PrivateMessageDialog extends Dialog {
    public interface SendListener {
        void onSend(long playerId, String text);
    }

    public final EditText text;
    public final Button sendButton;
    /**
     * Set by open and read when send is pressed, so the message goes to the player of the latest
     * open.
     */
    private long playerId;
    private SendListener listener;

    public PrivateMessageDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        text = new EditText(activity);
        sendButton = new Button(activity);
        sendButton.setText(R.string.send);
        // Sending doesn't close the dialog.
        sendButton.setOnClickListener(v -> listener.onSend(playerId, text.getText().toString()));
        layout.addView(text);
        layout.addView(sendButton);
        setContentView(layout);
    }

    public void setOnSendListener(SendListener listener) {
        this.listener = listener;
    }

    /** To the player; the kind of request it answers isn't shown. */
    public void open(long playerId, String requestType) {
        this.playerId = playerId;
        // Clears the text from the previous message.
        text.setText("");
        show();
    }
}
