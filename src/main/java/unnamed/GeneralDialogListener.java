package unnamed;

/**
 * Told which button of a GeneralDialog was pressed (0 = the first).
 */
public interface GeneralDialogListener {
	/**
	 * buttonId is the index in buttonLayouts, not a view id.
	 */
	void onButtonClick(int buttonId);
}
