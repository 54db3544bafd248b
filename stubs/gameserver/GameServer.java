// Stand-in for the poker game server (a game's server, not rebuilt). It hosts one table (Table) on
// a loopback port and speaks the client's protocol: one JSON object per line, as TcpConnection
// reads and writes them. The platform stand-in's game-server list gives the app its address.
package gameserver;

import com.brisaro.poker.engine.structures.GameStateKnownByPlayer;
import com.brisaro.poker.engine.structures.RefillAction;
import com.brisaro.poker.server.communication.client2server.BetAction;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessage;
import com.brisaro.poker.server.communication.client2server.JoinCurrentTable;
import com.brisaro.poker.server.communication.client2server.JoinTable;
import com.brisaro.poker.server.communication.client2server.JoinTournament;
import com.brisaro.poker.server.communication.client2server.RaiseAction;
import com.brisaro.poker.server.communication.server2client.ChatMessage;
import com.brisaro.poker.server.communication.server2client.ErrorMessage;
import com.brisaro.poker.server.communication.server2client.GameAction;
import com.brisaro.poker.server.communication.server2client.GameStateAndConfiguration;
import com.brisaro.poker.server.communication.server2client.Gift;
import com.brisaro.poker.server.communication.server2client.ServerToClientMessage;
import com.brisaro.poker.server.communication.server2client.ServerToClientMessageType;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiPredicate;
import java.util.function.LongFunction;
import java.util.function.LongPredicate;

/**
 * Answers heartbeats, sends the state and configuration to a client that joins or watches (or
 * turns it away: an unknown session or table, a player already at the table), seats a player on
 * JOIN_CURRENT_TABLE (a sit'n'go's on JOIN_TOURNAMENT), tops up a stack on ACTION_REFILL, plays its
 * actions at the table and sends every change to every client as PLAYER_ACTION with that client's
 * view of the state, echoes chat, shows the gifts the platform sends, and acknowledges LEAVE_TABLE.
 * A new hand is dealt handPauseMillis after the last one ended.
 */
public class GameServer implements Closeable {
    private final ServerSocket serverSocket;
    private final Gson gson = new Gson();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final Table table;
    private final long handPauseMillis;
    /** Whether an access code is the player's session, as the platform knows it. */
    public volatile BiPredicate<Long, String> sessions = (playerId, accessCode) -> true;
    /** Whether the platform knows the table (or sit'n'go) the client asks for. */
    public volatile LongPredicate tables = tableId -> true;
    /** A player's name on the platform. */
    public volatile LongFunction<String> names = playerId -> "Player " + playerId;
    /** Whether the player bought the hand meter on the platform. */
    public volatile LongPredicate handMeters = playerId -> false;

    public GameServer(long handPauseMillis) throws IOException {
        this(handPauseMillis, 0);
    }

    /** With a stake, the table is a sit'n'go: each player sits with it, and the last one with chips wins them all. */
    public GameServer(long handPauseMillis, long sitNGoStake) throws IOException {
        this.handPauseMillis = handPauseMillis;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        table = new Table(this::onAction);
        if (sitNGoStake > 0) {
            table.sitNGo(sitNGoStake);
        }
        Thread acceptor = new Thread(this::accept, "GameServer");
        acceptor.setDaemon(true);
        acceptor.start();
        // the client reconnects when it hears nothing for a few seconds
        timer.scheduleAtFixedRate(() -> clients.forEach(c -> c.send(ServerToClientMessageType.HEARTBEAT, null)), 1, 1, TimeUnit.SECONDS);
    }

    /** Tells every client what changed at the table, each with its own view of the state. */
    private void onAction(GameAction.Type type, int seat, Long playerId, Boolean roundEnded) {
        for (Client client : clients) {
            client.send(ServerToClientMessageType.PLAYER_ACTION,
                    new GameAction(type, view(client.playerId), seat, playerId, roundEnded));
        }
        if (type == GameAction.Type.HAND_ENDED && table.configuration.tournamentType != null) {
            placeBusted();
        }
        if (type == GameAction.Type.HAND_ENDED && !timer.isShutdown()) {
            timer.schedule(() -> {
                synchronized (this) {
                    table.startHand();
                }
            }, handPauseMillis, TimeUnit.MILLISECONDS);
        }
    }

    /** In a sit'n'go, each player out of chips takes the place after those left; the last one left wins. */
    private void placeBusted() {
        int left = 0, winner = -1;
        for (int i = 0; i < Table.SEATS; i++) {
            if (table.seats[i] != 0 && table.stakes[i] > 0) {
                left++;
                winner = i;
            }
        }
        for (int i = 0; i < Table.SEATS; i++) {
            if (table.seats[i] != 0 && table.seats[i] != Table.HOUSE_ID && (table.stakes[i] == 0 || left == 1)) {
                long playerId = table.seats[i];
                GameAction place = new GameAction(GameAction.Type.TOURNAMENT_ENDED, null, i, playerId, null);
                place.finishedOrder = i == winner ? 1 : left + 1;
                place.tournamentWonAmount = i == winner ? 2 * table.configuration.minimumBuyIn : 0;
                for (Client client : clients) {
                    place.state = view(client.playerId);
                    client.send(ServerToClientMessageType.PLAYER_ACTION, place);
                    if (client.playerId == playerId) {
                        client.send(ServerToClientMessageType.TOURNAMENT_ENDED, null);
                    }
                }
                table.leave(playerId);
            }
        }
    }

    /** The table as the player sees it, with its hand strength shown if it bought the hand meter. */
    private GameStateKnownByPlayer view(long playerId) {
        GameStateKnownByPlayer state = table.view(table.seatOf(playerId));
        state.availableHandStrength = playerId > 0 && handMeters.test(playerId);
        return state;
    }

    /** A gift the platform was told to send at this table: every client is shown it. */
    public void gift(int giftId, long fromPlayerId, long[] toPlayerIds) {
        clients.forEach(c -> c.send(ServerToClientMessageType.GIFT, new Gift(giftId, fromPlayerId, toPlayerIds)));
    }

    /** The server is going down for maintenance: every client is told. */
    public void maintenance() {
        clients.forEach(c -> c.send(ServerToClientMessageType.SERVER_IS_UNDER_MAINTENANCE, null));
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        timer.shutdownNow();
        serverSocket.close();
        for (Client client : clients) {
            client.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Client client = new Client(serverSocket.accept());
                clients.add(client);
                client.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private synchronized void handle(Client client, ClientToServerMessage message) {
        int seat = table.seatOf(client.playerId);
        switch (message.type) {
            case HEARTBEAT:
                client.send(ServerToClientMessageType.HEARTBEAT, null);
                break;
            case JOIN_TABLE:
            case START_WATCHING_TABLE: {
                JoinTable join = gson.fromJson(message.payload, JoinTable.class);
                if (!sessions.test(join.generalUid, join.accessCode)) {
                    client.send(ServerToClientMessageType.AUTHENTICATION_FAILED, null);
                    break;
                }
                if (!tables.test(join.tableId)) {
                    client.send(ServerToClientMessageType.TABLE_NOT_FOUND, null);
                    break;
                }
                if (clients.stream().anyMatch(c -> c != client && c.playerId == join.generalUid)) {
                    client.send(ServerToClientMessageType.ALREADY_IN_OTHER_TABLE, null);
                    break;
                }
                client.playerId = join.generalUid;
                client.send(ServerToClientMessageType.GAME_STATE_AND_CONFIGURATION,
                        new GameStateAndConfiguration(table.configuration, view(client.playerId)));
                break;
            }
            case JOIN_CURRENT_TABLE: {
                JoinCurrentTable join = gson.fromJson(message.payload, JoinCurrentTable.class);
                if (join.buyIn < table.configuration.minimumBuyIn || join.buyIn > table.configuration.maximumBuyIn) {
                    client.send(ServerToClientMessageType.ERROR_MESSAGE, new ErrorMessage(ErrorMessage.ErrorCode.SIT_IN_FAILED,
                            ErrorMessage.ErrorDescription.NOT_ENOUGH_STAKES));
                } else if (client.playerId <= 0 || !table.sit(join.seat, client.playerId, names.apply(client.playerId), join.buyIn)) {
                    client.send(ServerToClientMessageType.ERROR_MESSAGE, new ErrorMessage(ErrorMessage.ErrorCode.SIT_IN_FAILED,
                            ErrorMessage.ErrorDescription.SEAT_ALREADY_TAKEN));
                } else {
                    table.startHand();
                }
                break;
            }
            case JOIN_TOURNAMENT: {
                int tournamentSeat = gson.fromJson(message.payload, JoinTournament.class).seat;
                if (table.configuration.tournamentType == null || !table.sit(tournamentSeat, client.playerId, names.apply(client.playerId), table.configuration.minimumBuyIn)) {
                    client.send(ServerToClientMessageType.ERROR_MESSAGE, new ErrorMessage(ErrorMessage.ErrorCode.SIT_IN_FAILED,
                            ErrorMessage.ErrorDescription.SEAT_ALREADY_TAKEN));
                } else {
                    table.startHand();
                }
                break;
            }
            case ACTION_REFILL: {
                long buyIn = gson.fromJson(message.payload, RefillAction.class).buyIn;
                if (seat >= 0 && !table.inHand(seat) && table.stakes[seat] + buyIn <= table.configuration.maximumBuyIn) {
                    table.stakes[seat] += buyIn;
                    table.startHand();
                }
                break;
            }
            case ACTION_FOLD:
                table.act(seat, GameAction.Type.FOLD, 0);
                break;
            case ACTION_CHECK:
                table.act(seat, GameAction.Type.CHECK, 0);
                break;
            case ACTION_CALL:
                table.act(seat, GameAction.Type.CALL, 0);
                break;
            case ACTION_BET:
                table.act(seat, GameAction.Type.BET, gson.fromJson(message.payload, BetAction.class).amount);
                break;
            case ACTION_RAISE:
                table.act(seat, GameAction.Type.RAISE, gson.fromJson(message.payload, RaiseAction.class).amount);
                break;
            case ACTION_ALL_IN:
                table.act(seat, GameAction.Type.ALL_IN, 0);
                break;
            case CHAT_MESSAGE: {
                String text = gson.fromJson(message.payload,
                        com.brisaro.poker.server.communication.client2server.ChatMessage.class).message;
                ChatMessage chat = new ChatMessage(seat, text, client.playerId, seat >= 0 ? table.names[seat] : names.apply(client.playerId));
                clients.forEach(c -> c.send(ServerToClientMessageType.CHAT_MESSAGE, chat));
                break;
            }
            case STAND_UP:
                table.leave(client.playerId);
                break;
            case LEAVE_TABLE:
                table.leave(client.playerId);
                client.send(ServerToClientMessageType.ACK_LEAVE_TABLE, null);
                break;
            default:
                break;
        }
    }

    /** One connected client: reads its lines and writes the server's. */
    private class Client extends Thread {
        private final Socket socket;
        private final OutputStream out;
        private long sequence;
        volatile long playerId;

        Client(Socket socket) throws IOException {
            super("GameServer client");
            setDaemon(true);
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    handle(this, gson.fromJson(line, ClientToServerMessage.class));
                }
            } catch (IOException e) {
                // dropped
            } finally {
                clients.remove(this);
                synchronized (GameServer.this) {
                    table.leave(playerId);
                }
                close();
            }
        }

        synchronized void send(ServerToClientMessageType type, Object payload) {
            ServerToClientMessage message = new ServerToClientMessage(type, payload == null ? null : gson.toJson(payload),
                    ++sequence, System.currentTimeMillis());
            try {
                out.write((gson.toJson(message) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
