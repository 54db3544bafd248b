package unnamed;

/**
 * Told the buy-in the player chose (a seat, or a refill of the stack), or that the dialog was
 * cancelled (true) or closed.
 */
public interface BuyIntoGameDialogListener {
    /**
     * buyIn is the chosen chip total, not a position on the bar.
     */
    void onBuyIn(long buyIn, int seat, boolean refill);

    void onCancelOrDismiss(boolean cancel);
}
