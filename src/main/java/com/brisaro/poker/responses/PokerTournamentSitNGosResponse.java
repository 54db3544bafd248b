/*
 * Holds a reply listing sit-and-go tournaments: a numeric result code, a combined tournament list
 * and three per-game lists. The nested enum maps the code to a named outcome.
 */
package com.brisaro.poker.responses;

import java.util.ArrayList;
import java.util.List;

public class PokerTournamentSitNGosResponse {

	public enum PokerTournamentSitNGosResponseCode {
		/**
		 * SUCCESS -- 200
		 */
		SUCCESS,

		/**
		 * TOURNAMENT_NOT_FOUND -- 101
		 */
		TOURNAMENT_NOT_FOUND, /**
		 * MISSING_FIELDS -- 201
		 */
		MISSING_FIELDS,

		UNRECOGNIZED;

		 /**
		  * Maps 200, 201 and 101 to their constants. Any other value, such as 0 or 404, gives
		  * UNRECOGNIZED rather than throwing.
		  */
		 public static PokerTournamentSitNGosResponseCode valueOf(int value){
		        switch (value){
		            case 200:
		                return SUCCESS;
		            case 201:
		            	return MISSING_FIELDS;
		            case 101:
		            	return TOURNAMENT_NOT_FOUND;
		            default:
		                return UNRECOGNIZED;
		        }
		    }
	}

	public int code;

    /**
     * Has no initializer, so it stays null until it is assigned.
     */
    public List<PokerTournamentSitNGoResponse> tournaments;

    /**
     * The per-game lists start empty rather than null, so they can be read or appended to straight
     * away.
     */
    public List<PokerTournamentSitNGoResponse> texasTournaments = new ArrayList<PokerTournamentSitNGoResponse>();
    public List<PokerTournamentSitNGoResponse> omahaHighTournaments = new ArrayList<PokerTournamentSitNGoResponse>();
    public List<PokerTournamentSitNGoResponse> omahaHighLowTournaments = new ArrayList<PokerTournamentSitNGoResponse>();
}
