/*
 * Runs TcpConnection against a local GameServer on loopback and checks the messages and status
 * changes it reports to its listener. Each test starts from a connection that has reported
 * INITIALISING and then CONNECTED. Each ends by disconnecting the client before closing the
 * server. The listener only enqueues messages and statuses, and the tests poll those queues with
 * five-second timeouts.
 */
package com.brisaro.poker.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.brisaro.poker.server.communication.client2server.ClientToServerMessage;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessageType;
import com.brisaro.poker.server.communication.client2server.StartWatchingTable;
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
    /**
     * Blocking queues let the test thread wait, with a timeout, for callbacks the connection
     * delivers; an expected callback that never comes polls as null and fails the assertion.
     */
    final BlockingQueue<ServerToClientMessage> messages = new LinkedBlockingQueue<>();
    final BlockingQueue<AbstractConnection.Status> statuses = new LinkedBlockingQueue<>();
    GameServer server;
    TcpConnection connection;

    @Before
    public void connect() throws Exception {
        server = new GameServer(100);
        connection = new TcpConnection(3000, 5000L, 700L, 4000, 333);
        connection.addListener(new AbstractConnection.ConnectionListener() {
            @Override
            public void onMessage(ServerToClientMessage message) {
                messages.add(message);
            }

            // No test here checks signals, so they are dropped.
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

    @Test
    public void linesEachWay() throws Exception {
        connection.send(new ClientToServerMessage(ClientToServerMessageType.START_WATCHING_TABLE, new Gson().toJson(
                new StartWatchingTable(42, "code", 7, 1, "1", "2", "3", "1.0", "1", "com.brisaro.poker", 0)), 1));
        // heartbeats never reach the listener
        ServerToClientMessage message;
        // Reads until the game state arrives; every message before it must come within five
        // seconds, and none may be a heartbeat.
        do {
            message = messages.poll(5, TimeUnit.SECONDS);
            assertNotNull(message);
            assertNotEquals(ServerToClientMessageType.HEARTBEAT, message.type);
        } while (message.type != ServerToClientMessageType.GAME_STATE_AND_CONFIGURATION);
    }

    @Test
    public void droppedConnectionReconnectsThenGivesUp() throws Exception {
        // Closing the server under a live connection makes the client report RECONNECTING rather
        // than DISCONNECTED.
        server.close();
        assertEquals(AbstractConnection.Status.RECONNECTING, statuses.poll(5, TimeUnit.SECONDS));
        // past the five-second reconnection window
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        assertEquals(AbstractConnection.Status.DISCONNECTED, statuses.poll(5, TimeUnit.SECONDS));
        // Giving up also clears the receive thread.
        assertNull(connection.receiveThread);
    }

    @Test
    public void manualDisconnectIsReportedAsSuch() throws Exception {
        connection.disconnect();
        // A client-side disconnect reports its own status, distinct from the DISCONNECTED of a
        // dropped connection.
        assertEquals(AbstractConnection.Status.DISCONNECTED_MANUALLY, statuses.poll(5, TimeUnit.SECONDS));
    }
}
