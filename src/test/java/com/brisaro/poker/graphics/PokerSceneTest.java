package com.brisaro.poker.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.responses.MainResponse;
import com.brisaro.poker.PokerSceneSurfaceView;
import com.brisaro.poker.connection.AbstractConnection;
import com.brisaro.poker.connection.TcpConnection;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessage;
import com.brisaro.poker.server.communication.client2server.ClientToServerMessageType;
import com.brisaro.poker.server.communication.client2server.JoinCurrentTable;
import com.brisaro.poker.server.communication.client2server.StartWatchingTable;
import com.brisaro.poker.server.communication.server2client.GameAction;
import com.brisaro.poker.server.communication.server2client.GameStateAndConfiguration;
import com.brisaro.poker.server.communication.server2client.ServerToClientMessage;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import unnamed.GameThread;

/**
 * The table scene fed through GameThread as PokerActivity feeds it: the game-server stand-in's
 * messages, read by TcpConnection. Draws the table to target/table.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PokerSceneTest {
    final Gson gson = new Gson();
    GameServer server;
    TcpConnection connection;
    GameThread gameThread;
    PokerSceneSurfaceView sceneView;

    @Before
    public void start() throws Exception {
        CommonApplication.executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
        MainResponse me = new MainResponse();
        me.general_uid = 42;
        me.access_code = "code";
        CommonApplication.getInstance().setMainResponse(me);
        PokerResources.initTable(null);
        // the clicks the scene hands to the activity: 4102 is a fold
        Handler ui = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 4102) {
                    send(ClientToServerMessageType.ACTION_FOLD, null);
                }
            }
        };
        gameThread = new GameThread(ui);
        sceneView = new PokerSceneSurfaceView(RuntimeEnvironment.getApplication(), null, () -> gameThread);
        gameThread.setTableId(7);
        CountDownLatch ready = new CountDownLatch(1);
        gameThread.setListener(new GameThread.Listener() {
            @Override
            public void onHandlerReady() {
                ready.countDown();
            }

            @Override
            public void onThreadExited() {
            }
        });
        gameThread.start();
        assertTrue(ready.await(5, TimeUnit.SECONDS));
        server = new GameServer(300);
        connection = new TcpConnection(3000, 5000L, 700L, 4000, 333);
        connection.addListener(new AbstractConnection.ConnectionListener() {
            @Override
            public void onMessage(ServerToClientMessage message) {
                switch (message.type) {
                    case GAME_STATE_AND_CONFIGURATION:
                        Message.obtain(gameThread.getHandler(), 4098, gson.fromJson(message.getPayload(), GameStateAndConfiguration.class)).sendToTarget();
                        break;
                    case PLAYER_ACTION:
                        GameAction action = gson.fromJson(message.getPayload(), GameAction.class);
                        Message.obtain(gameThread.getHandler(), 4100, action).sendToTarget();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSignal(AbstractConnection.Signal signal) {
            }

            @Override
            public void onStatus(AbstractConnection.Status status) {
                if (status == AbstractConnection.Status.CONNECTED) {
                    send(ClientToServerMessageType.START_WATCHING_TABLE,
                            new StartWatchingTable(42, "code", 7, 1, "1", "2", "3", "1.0", "1", "com.brisaro.poker", 0));
                }
            }
        });
        connection.connect("127.0.0.1", server.getPort());
    }

    @After
    public void stop() throws Exception {
        connection.disconnect();
        server.close();
        gameThread.looper.quit();
        gameThread.join();
    }

    void send(ClientToServerMessageType type, Object payload) {
        connection.send(new ClientToServerMessage(type, payload == null ? null : gson.toJson(payload), 1));
    }

    /** Lets the scene's animations run, frame by frame, until the condition holds. */
    void animateUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    PokerSceneState shown() {
        return gameThread.getScene().pokerSceneState;
    }

    /** Frames for the animations that run after the condition held. */
    void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            Thread.sleep(2);
        }
    }

    @Test
    public void sceneFollowsTheTable() throws Exception {
        animateUntil("scene", () -> gameThread.getScene() != null);
        animateUntil("house seated", () -> shown().seats[0].getState() == Seat.State.WAITING);
        assertEquals(Seat.State.EMPTY, shown().seats[2].getState());

        send(ClientToServerMessageType.JOIN_CURRENT_TABLE, new JoinCurrentTable(2, 1000));
        animateUntil("own cards dealt face up", () -> shown().playerCards[2][1].getState() == Card.State.VISIBLE_TURNED);
        animateUntil("house cards dealt face down", () -> shown().playerCards[0][1].getState() == Card.State.VISIBLE_NOT_TURNED);
        // the house calls the small blind; the player may check
        animateUntil("check offered", () -> shown().checkButton.visible);
        send(ClientToServerMessageType.ACTION_CHECK, null);
        animateUntil("flop", () -> shown().communityCards[2].getState() == CommunityCard.State.VISIBLE);
        assertEquals(CommunityCard.State.INVISIBLE, shown().communityCards[3].getState());
        animateUntil("pot", () -> "40".equals(shown().mainPot[0].currentText));
        animateUntil("bet offered", () -> shown().betButton.visible);
        settle();
        drawTable("target/table.png");

        tap(AllPrecomputations.BUTTON_1_RECT);
        animateUntil("house wins", () -> shown().seats[0].getState() == Seat.State.WINNER);
        animateUntil("house's chips", () -> "2.02K".equals(shown().seats[0].money));
    }

    /** A finger down and up in the middle of the rectangle, on the table's surface. */
    void tap(RectF rect) {
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, rect.centerX(), rect.centerY(), 0);
            sceneView.onTouchEvent(event);
            event.recycle();
        }
    }

    void drawTable(String path) throws Exception {
        // The scene's endless copy loop into the drawn state: Robolectric plays "endless" at most
        // twice, so it is started again for the frame.
        gameThread.getHandler().post(() -> gameThread.getScene().loopAnimator.start());
        settle();
        Bitmap bitmap = Bitmap.createBitmap((int) AllPrecomputations.WIDTH, (int) AllPrecomputations.HEIGHT, Bitmap.Config.ARGB_8888);
        sceneView.drawFrame(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
