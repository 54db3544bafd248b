/*
 * Immutable description of one game server: numeric id, host address and port, plus its game mode,
 * networking kind and whether it is the default choice.
 */
package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.GameMode;
import com.brisaro.common.platform.responses.enumerations.Networking;

public class GameServerResponse {
	public final int id;
	public final String ip;	
	public final int port;	
	public final GameMode gameMode;
	public final Networking networking;
	public final boolean is_default;

	/**
	 * Stores the ip string as given; nothing here checks the port range or address format.
	 */
	public GameServerResponse(int id, String ip, int port, GameMode gameMode,  Networking networking, boolean is_default) {		
		this.id = id;
		this.ip = ip;
		this.port = port;
		this.gameMode = gameMode;
		this.networking = networking;
		this.is_default = is_default;
	}
}
