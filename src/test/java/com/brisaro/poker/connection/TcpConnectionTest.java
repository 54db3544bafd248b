package com.brisaro.poker.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brisaro.poker.engine.structures.BettingRound;
import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;
import com.brisaro.poker.engine.structures.PlayerState;
import com.brisaro.poker.engine.structures.Winner;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessage;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessageType;
import com.brisaro.poker.server.communication.client2server.JoinCurrentTable;
import com.brisaro.poker.server.communication.client2server.StartWatchingTable;
import com.brisaro.poker.server.communication.server2client.GameAction;
import com.brisaro.poker.server.communication.server2client.GameStateAndConfiguration;
import com.brisaro.poker.server.communication.server2client.ServerToClientMessage;
import com.brisaro.poker.server.communication.server2client.ServerToClientMessageType;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import gameserver.GameServer;

/** TcpConnection as PokerActivity builds it, against the game-server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class TcpConnectionTest {
    static final long PLAYER = 42;
    final Gson gson = new Gson();
    final BlockingQueue<ServerToClientMessage> messages = new LinkedBlockingQueue<>();
    final BlockingQueue<AbstractConnection.Status> statuses = new LinkedBlockingQueue<>();
    GameServer server;
    TcpConnection connection;
    long serial;

    @Before
    public void connect() throws Exception {
        server = new GameServer(100);
        connection = new TcpConnection(3000, 5000L, 700L, 4000, 333);
        connection.addListener(new AbstractConnection.ConnectionListener() {
            @Override
            public void onMessage(ServerToClientMessage message) {
                messages.add(message);
            }

            @Override
            public void onSignal(AbstractConnection.Signal signal) {
            }

            @Override
            public void onStatus(AbstractConnection.Status status) {
                statuses.add(status);
            }
        });
        connection.connect("127.0.0.1", server.getPort());
        assertEquals(AbstractConnection.Status.INITIALISING, statuses.poll(5, TimeUnit.SECONDS));
        assertEquals(AbstractConnection.Status.CONNECTED, statuses.poll(5, TimeUnit.SECONDS));
    }

    @After
    public void close() throws Exception {
        connection.disconnect();
        server.close();
    }

    void send(ClientToServerMessageType type, Object payload) {
        connection.send(new ClientToServerMessage(type, payload == null ? null : gson.toJson(payload), ++serial));
    }

    /** The next message of the type; heartbeats never reach the listener. */
    ServerToClientMessage next(ServerToClientMessageType type) throws InterruptedException {
        while (true) {
            ServerToClientMessage message = messages.poll(5, TimeUnit.SECONDS);
            assertNotNull("no " + type, message);
            assertNotEquals(ServerToClientMessageType.HEARTBEAT, message.type);
            if (message.type == type) {
                return message;
            }
        }
    }

    /** The next PLAYER_ACTION of the type. */
    GameAction nextAction(GameAction.Type type) throws InterruptedException {
        while (true) {
            GameAction action = gson.fromJson(next(ServerToClientMessageType.PLAYER_ACTION).getPayload(), GameAction.class);
            if (action.type == type) {
                return action;
            }
        }
    }

    GameStateKnownByPlayer watchAndSit(int seat, long buyIn) throws InterruptedException {
        send(ClientToServerMessageType.START_WATCHING_TABLE,
                new StartWatchingTable(PLAYER, "code", 7, 1, "1", "2", "3", "1.0", "1", "com.brisaro.poker", 0));
        GameStateAndConfiguration watched = gson.fromJson(next(ServerToClientMessageType.GAME_STATE_AND_CONFIGURATION).getPayload(),
                GameStateAndConfiguration.class);
        assertEquals(5, watched.getConfiguration().numberOfSeats);
        assertEquals(-1, watched.getState().seatOfPlayer);
        assertEquals(PlayerState.EMPTY, watched.getState().playersState[seat]);

        send(ClientToServerMessageType.JOIN_CURRENT_TABLE, new JoinCurrentTable(seat, buyIn));
        GameAction sitIn = nextAction(GameAction.Type.SIT_IN);
        assertEquals(seat, sitIn.getPlayerSeat());
        assertEquals(PLAYER, sitIn.state.seats[seat]);
        assertEquals(seat, sitIn.state.seatOfPlayer);
        return nextAction(GameAction.Type.BETTING_ROUND_CHANGED).state;
    }

    @Test
    public void watchSitFoldAndCall() throws Exception {
        GameStateKnownByPlayer dealt = watchAndSit(2, 1000);
        // heads up with the house in seat 0: the house deals and posts the small blind
        assertEquals(BettingRound.PREFLOP, dealt.bettingRound);
        assertEquals(980, dealt.stakes[2]);
        assertTrue(dealt.cards[2][0] != 52 && dealt.cards[2][1] != 52);
        assertEquals(52, dealt.cards[0][0]);

        GameAction houseCall = nextAction(GameAction.Type.CALL);
        assertEquals(0, houseCall.playerSeat);
        assertTrue(houseCall.state.actionsPermitted.canCheck);

        send(ClientToServerMessageType.ACTION_FOLD, null);
        GameAction fold = nextAction(GameAction.Type.FOLD);
        assertEquals(2, fold.playerSeat);
        assertEquals(PlayerState.FOLDED, fold.state.playersState[2]);
        Winner winner = nextAction(GameAction.Type.HAND_ENDED).state.getPots().get(0).getHighWinners().get(0);
        assertEquals(0, winner.winnerSeat);
        assertEquals(40, winner.wonAmount);

        // the next hand: the player deals, posts the small blind and acts first
        GameStateKnownByPlayer second = nextAction(GameAction.Type.BETTING_ROUND_CHANGED).state;
        assertEquals(2, second.dealer);
        assertEquals(2, second.current);
        assertTrue(second.actionsPermitted.canCall);
        send(ClientToServerMessageType.ACTION_CALL, null);
        GameAction call = nextAction(GameAction.Type.CALL);
        assertEquals(2, call.playerSeat);
        assertEquals(20, call.state.stacks[2]);
        assertEquals(980 - 20, call.state.stakes[2]);
        assertNull(call.state.actionsPermitted);

        GameStateKnownByPlayer flop = nextAction(GameAction.Type.BETTING_ROUND_CHANGED).state;
        assertEquals(BettingRound.FLOP, flop.bettingRound);
        assertEquals(40, flop.getPots().get(0).amount);
        assertTrue(flop.board[2] != 52 && flop.board[3] == 52);

        send(ClientToServerMessageType.LEAVE_TABLE, null);
        assertEquals(PlayerState.EMPTY, nextAction(GameAction.Type.SIT_OUT).state.playersState[2]);
        next(ServerToClientMessageType.ACK_LEAVE_TABLE);
    }

    @Test
    public void droppedConnectionReconnectsThenGivesUp() throws Exception {
        server.close();
        assertEquals(AbstractConnection.Status.RECONNECTING, statuses.poll(5, TimeUnit.SECONDS));
        // past the five-second reconnection window
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        assertEquals(AbstractConnection.Status.DISCONNECTED, statuses.poll(5, TimeUnit.SECONDS));
        assertNull(connection.receiveThread);
    }

    @Test
    public void manualDisconnectIsReportedAsSuch() throws Exception {
        connection.disconnect();
        assertEquals(AbstractConnection.Status.DISCONNECTED_MANUALLY, statuses.poll(5, TimeUnit.SECONDS));
    }
}
