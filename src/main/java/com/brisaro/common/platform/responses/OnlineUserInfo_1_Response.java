package com.brisaro.common.platform.responses;

import com.brisaro.poker.responses.enumerations.BettingRule;
import com.brisaro.common.platform.responses.enumerations.GameMode;
import com.brisaro.poker.responses.enumerations.GameType;

/**
 * Describes the table an online user sits at; it carries both blind amounts and fixed-limit bet
 * amounts so any betting rule can be described.
 */
public class OnlineUserInfo_1_Response {

	public final GameServerResponse gameServerResponse;
	public final GameMode gameMode;
	/**
	 * Kept alongside gameServerResponse as a plain id, and nothing here checks that the two agree.
	 */
	public final int game_server_id;
	public final long table_id;
	public final GameType gameType;
	public final BettingRule bettingRule;
	public final long smallBlindBet;
	public final long bigBlindBet;
	public final long smallBet;
	public final long bigBet;
	/**
	 * Buy-in limits are multipliers of bigBlindBet, so with a big blind of 100, a minimum of 20
	 * and a maximum of 100 the allowed buy-in is 2000 to 10000.
	 */
	public final int minimumBuyInTimesBigBlind;
	public final int maximumBuyInTimesBigBlind;
	
	public OnlineUserInfo_1_Response(
			GameServerResponse gameServerResponse, GameMode gameMode,
			int game_server_id, long table_id, GameType gameType,
			BettingRule bettingRule, long smallBlindBet, long bigBlindBet,
			long smallBet, long bigBet, int minimumBuyInTimesBigBlind,
			int maximumBuyInTimesBigBlind) {
		super();
		this.gameServerResponse = gameServerResponse;
		this.gameMode = gameMode;
		this.game_server_id = game_server_id;
		this.table_id = table_id;
		this.gameType = gameType;
		this.bettingRule = bettingRule;
		this.smallBlindBet = smallBlindBet;
		this.bigBlindBet = bigBlindBet;
		this.smallBet = smallBet;
		this.bigBet = bigBet;
		this.minimumBuyInTimesBigBlind = minimumBuyInTimesBigBlind;
		this.maximumBuyInTimesBigBlind = maximumBuyInTimesBigBlind;
	}
	
}
