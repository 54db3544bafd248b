package com.brisaro.poker.server.communication.server2client;

import com.brisaro.poker.engine.structures.GameConfiguration;
import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;

/**
 * Payload of GAME_STATE_AND_CONFIGURATION: the table's rules and the whole state as the player sees
 * it, sent when the player joins or starts watching.
 */
public class GameStateAndConfiguration {
    public GameConfiguration configuration;
    public GameStateKnownByPlayer state;

    /**
     * The configuration and the state arrive in one message, so both describe the same table at
     * the same moment.
     */
    public GameStateAndConfiguration(GameConfiguration configuration, GameStateKnownByPlayer state) {
        this.configuration = configuration;
        this.state = state;
    }

    public GameConfiguration getConfiguration() {
        return configuration;
    }

    public GameStateKnownByPlayer getState() {
        return state;
    }
}
