package unnamed;

/**
 * The place the player finished a sit'n'go in, and its prize.
 */
public class TournamentResult {
    private final int place;
    private final long prize;

    public TournamentResult(int place, long prize) {
        this.place = place;
        this.prize = prize;
    }

    public int getPlace() {
        return place;
    }

    public long getPrize() {
        return prize;
    }
}
