package unnamed;

import android.os.Handler;

/**
 * The scene thread under the names PokerActivity uses.
 */
public class GameThread extends SceneThread {
    public interface Listener {
        /** The thread's handler takes messages now. */
        void onHandlerReady();

        void onThreadExited();
    }

    public GameThread(Handler uiHandler) {
        super(uiHandler);
    }

    /** The table the scene shows: SceneThread keeps it as startTime and hands it to PokerScene as its tableId. */
    public void setTableId(long tableId) {
        setStartTime(tableId);
    }

    public void setListener(final Listener listener) {
        addListener(new SceneListener() {
            @Override
            public void onStart() {
                listener.onHandlerReady();
            }

            @Override
            public void onStop() {
                listener.onThreadExited();
            }
        });
    }

    public Handler getHandler() {
        return getGameHandler();
    }
}
