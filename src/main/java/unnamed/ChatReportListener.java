package unnamed;

/**
 * Told the reason the player gave and the chat lines reported.
 */
public interface ChatReportListener {
    /**
     * message is the player's reason; chatText holds the reported lines as one string.
     */
    void onSubmit(String message, String chatText);
}
