package unnamed;

/**
 * Told the reason and the player reported.
 */
public interface ReportPlayerListener {
    /**
     * The reason is the text as typed, which may be empty.
     */
    void onReport(String reason, long id);
}
