package unnamed;

/**
 * The table screen's name for a GeneralDialog button listener.
 */
public interface ButtonClickListener extends GeneralDialogListener {
}
