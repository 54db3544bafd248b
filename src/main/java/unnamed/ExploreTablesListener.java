package unnamed;

/**
 * Told what the explore-tables dialog ends with. The dialog reports a selected table and no
 * table available; its listener handles them as joining and all seats full.
 */
public interface ExploreTablesListener {
	void onJoinTable(long tableId, int gameServerId, boolean sitInAutomatically);

	void onAllSeatsFull();

	void onNotEnoughChips();

	/**
	 * Implementers need only the three abstract methods; override these to tell the dialog's
	 * events apart from join and full.
	 */
	default void onTableSelected(long tableId, int gameServerId, boolean sitInAutomatically) {
		onJoinTable(tableId, gameServerId, sitInAutomatically);
	}

	default void onNoTablesAvailable() {
		onAllSeatsFull();
	}
}
