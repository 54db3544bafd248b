package unnamed;

/**
 * Told whether the player confirmed or cancelled.
 */
public interface ConfirmationListener {
    /**
     * Both calls come after ConfirmationDialog has dismissed itself.
     */
    void onCancel();

    void onConfirm();
}
