package unnamed;

/**
 * The player in a seat the user tapped.
 */
public class PlayerSelection {
    /**
     * The id of the player seated where the user tapped.
     */
    private final long playerId;

    public PlayerSelection(long playerId) {
        this.playerId = playerId;
    }

    public long getPlayerId() {
        return playerId;
    }
}
