/*
 * Holds five card ints and a handRank. Ordering ignores the cards and looks at handRank only, so
 * different hands with equal rank compare as 0, which a TreeSet would treat as duplicates.
 */
package com.brisaro.poker.responses;

public class HandRepresentationResponse implements Comparable<HandRepresentationResponse> {
	public final int card1;
	public final int card2;
	public final int card3;
	public final int card4;
	public final int card5;
	public final int handRank;
	
	public HandRepresentationResponse(int card1, int card2, int card3,
			int card4, int card5, int handRank) {
		this.card1 = card1;
		this.card2 = card2;
		this.card3 = card3;
		this.card4 = card4;
		this.card5 = card5;
		this.handRank = handRank;
	}
	@Override
	public int compareTo(HandRepresentationResponse o) {
		// Boxes handRank to use Integer.compareTo: ascending, so the weaker hand comes first.
		return ((Integer)this.handRank).compareTo(o.handRank);
	}
}
