package unnamed;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.poker.graphics.AllPrecomputations;
import com.brisaro.poker.graphics.PokerResources;

import java.util.concurrent.CountDownLatch;

/**
 * Loads the table's art on the application's start-up executor, after the tasks that measure the
 * screen, so the game thread can wait for it.
 */
public final class ResourceLoader {
    private static final CountDownLatch loaded = new CountDownLatch(1);

    private ResourceLoader() {
    }

    public static void loadAsync() {
        CommonApplication.executor.submit(() -> {
            try {
                AllPrecomputations.precompute(Constants.DEVICE_SCREEN_WIDTH, Constants.DEVICE_SCREEN_HEIGHT);
                PokerResources.load(CommonApplication.getInstance().getResources());
            } finally {
                loaded.countDown();
            }
        });
    }

    /** Blocks until the art is loaded. */
    public static void waitForResourcesToLoad() {
        try {
            loaded.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
