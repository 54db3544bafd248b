/*
 * Immutable, and the getters return the values unchanged. BuyIntoGameDialog.showBuyIn takes these
 * same values, clamps the maximum to the player's chips and uses the small blind as its step.
 */
package unnamed;

/**
 * An empty seat the player tapped, with the table's buy-in limits and small blind.
 */
public class BuyInRequest {
    private final int seat;
    private final long minimumBuyIn;
    private final long maximumBuyIn;
    private final long smallBlind;

    public BuyInRequest(int seat, long minimumBuyIn, long maximumBuyIn, long smallBlind) {
        this.seat = seat;
        this.minimumBuyIn = minimumBuyIn;
        this.maximumBuyIn = maximumBuyIn;
        this.smallBlind = smallBlind;
    }

    public int getSeat() {
        return seat;
    }

    public long getMinimumBuyIn() {
        return minimumBuyIn;
    }

    public long getMaximumBuyIn() {
        return maximumBuyIn;
    }

    public long getSmallBlind() {
        return smallBlind;
    }
}
