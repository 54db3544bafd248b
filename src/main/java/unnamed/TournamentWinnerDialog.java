/*
 * Shows a dialog with no title, holding a prize line and a return-to-menu button. showPrize fills
 * the line from tournaments_you_won with the formatted amount, then shows the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaro.poker.R;

/**
 * The sit'n'go won: the prize, and a button back to the lobby.
 */
public class TournamentWinnerDialog extends Dialog {
    public final TextView prize;
    public final Button closeButton;

    public TournamentWinnerDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        prize = new TextView(activity);
        closeButton = new Button(activity);
        closeButton.setText(R.string.tournaments_return_to_menu);
        layout.addView(prize);
        layout.addView(closeButton);
        setContentView(layout);
        // Back presses and outside taps can't close it. The click itself doesn't dismiss either,
        // so the close listener has to.
        setCancelable(false);
    }

    public void setOnCloseListener(Runnable listener) {
        // A later call replaces the earlier listener.
        closeButton.setOnClickListener(v -> listener.run());
    }

    public void showPrize(long amount) {
        prize.setText(getContext().getString(R.string.tournaments_you_won, MoneyFormatter.format(amount)));
        show();
    }
}
