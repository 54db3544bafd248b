/*
 * Builds a dialog in code with no title, holding a reason field above a report button. open
 * records the player and clears the field before showing. A tap dismisses the dialog, then hands
 * the typed reason and the recorded player id to the listener. The listener must be set before any
 * tap, because the click handler calls it without a check.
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
 * Reports a player: asks for the reason.
 */
public class ReportPlayerDialog extends Dialog {
    public final EditText reason;
    public final Button reportButton;
    private ReportPlayerListener listener;
    private long playerId;

    public ReportPlayerDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        reason = new EditText(activity);
        reason.setHint(R.string.report_reason);
        reportButton = new Button(activity);
        reportButton.setText(R.string.report);
        reportButton.setOnClickListener(v -> {
            dismiss();
            listener.onReport(reason.getText().toString(), playerId);
        });
        layout.addView(reason);
        layout.addView(reportButton);
        setContentView(layout);
    }

    public void setListener(ReportPlayerListener listener) {
        this.listener = listener;
    }

    public void open(long playerId) {
        this.playerId = playerId;
        // Clears the reason left from an earlier report, since the same dialog is reused.
        reason.setText("");
        show();
    }
}
