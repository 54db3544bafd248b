package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brisaro.poker.R;

/**
 * The buy-in: the player picks the chips to bring to the seat, from the table's minimum to its
 * maximum (at most the chips the player has), in steps of the small blind. It also keeps the
 * refill flags of the table: a refill put off to the hand's end, and one asked for and not yet seen.
 */
public class BuyIntoGameDialog extends Dialog {
    public final SeekBar amountBar;
    public final TextView amountText;
    public final Button buyInButton, cancelButton;
    private BuyIntoGameDialogListener listener;
    /**
     * step starts at 1, so getBuyIn never multiplies by 0 before the first showBuyIn.
     */
    private long minimumBuyIn, maximumBuyIn, step = 1;
    private int seat;
    private boolean refill, refillAfterHand, refillPending;

    public BuyIntoGameDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(R.string.buy_in);
        amountText = new TextView(activity);
        amountBar = new SeekBar(activity);
        amountBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every change, from the user or from code, including the setProgress in
                // showBuyIn.
                amountText.setText(MoneyFormatter.format(getBuyIn()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        buyInButton = new Button(activity);
        buyInButton.setText(R.string.buy_in);
        buyInButton.setOnClickListener(v -> {
            // dismiss does not fire the cancel listener, so onCancelOrDismiss(true) follows only a
            // cancel.
            dismiss();
            listener.onBuyIn(getBuyIn(), seat, refill);
        });
        cancelButton = new Button(activity);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(v -> cancel());
        // Both the cancel button and a back press reach this through cancel().
        setOnCancelListener(d -> listener.onCancelOrDismiss(true));
        layout.addView(title);
        layout.addView(amountText);
        layout.addView(amountBar);
        layout.addView(buyInButton);
        layout.addView(cancelButton);
        setContentView(layout);
    }

    public void setListener(BuyIntoGameDialogListener listener) {
        this.listener = listener;
    }

    /** The chips chosen: the minimum plus whole steps, the maximum at the bar's end. */
    public long getBuyIn() {
        // The last position gives the maximum itself, because the last step may overshoot.
        // Example: min 100, max 250, step 100 give 100, 200, then 250.
        return amountBar.getProgress() == amountBar.getMax() ? maximumBuyIn : minimumBuyIn + amountBar.getProgress() * step;
    }

    public void showBuyIn(boolean refill, long chips, long minimumBuyIn, long maximumBuyIn, int seat, long smallBlind) {
        this.refill = refill;
        this.minimumBuyIn = minimumBuyIn;
        // Capped at the player's chips but never below the minimum, so a player short of the
        // minimum is still offered the minimum.
        this.maximumBuyIn = Math.max(minimumBuyIn, Math.min(maximumBuyIn, chips));
        // A small blind of 0 or less still steps by 1, so the division below never divides by
        // zero.
        this.step = Math.max(1, smallBlind);
        this.seat = seat;
        // Rounds up, so the bar reaches a maximum that is not a whole number of steps.
        amountBar.setMax((int) ((this.maximumBuyIn - minimumBuyIn + step - 1) / step));
        // Opens at the largest buy-in.
        amountBar.setProgress(amountBar.getMax());
        amountText.setText(MoneyFormatter.format(getBuyIn()));
        show();
    }

    public long getMinimumBuyIn() {
        return minimumBuyIn;
    }

    public boolean isRefillAfterHand() {
        return refillAfterHand;
    }

    public void setRefillAfterHand(boolean refillAfterHand) {
        this.refillAfterHand = refillAfterHand;
    }

    public boolean isRefillPending() {
        return refillPending;
    }

    public void setRefillPending(boolean refillPending) {
        this.refillPending = refillPending;
    }

    /** Open to top up the stack, as against taking a seat. */
    public boolean isOpenForRefill() {
        // refill keeps its last value after the dialog closes, so isShowing is checked too.
        return isShowing() && refill;
    }

    /** A refill was asked for; it stays pending until the stack shows it. */
    public void setRefill(boolean refill) {
        // Setting false clears both flags.
        this.refill = refill;
        refillPending = refill;
    }
}
