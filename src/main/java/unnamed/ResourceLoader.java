package unnamed;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.poker.graphics.AllPrecomputations;
import com.brisaro.poker.graphics.PokerResources;

import java.util.concurrent.CountDownLatch;

/**
 * Loads the table's art on the application's start-up executor, after the tasks that measure the
 * screen, so the game thread can wait for it and the lobby can hear whether it loaded.
 */
public final class ResourceLoader {
    /** The latest start's load, and whether it loaded. */
    private static volatile CountDownLatch loaded = new CountDownLatch(1);
    /**
     * Written before the latch opens, so any thread that returns from await sees this load's
     * value.
     */
    private static volatile boolean successful;

    private ResourceLoader() {
    }

    public static void loadAsync() {
        // Replaces the latch before the task is submitted, so a waiter that arrives after this
        // call waits for this load rather than an earlier one.
        final CountDownLatch latch = loaded = new CountDownLatch(1);
        CommonApplication.executor.submit(() -> {
            boolean ok = false;
            try {
                AllPrecomputations.precompute(Constants.DEVICE_SCREEN_WIDTH, Constants.DEVICE_SCREEN_HEIGHT);
                PokerResources.load(CommonApplication.getInstance().getResources());
                ok = true;
            } finally {
                // Runs even when loading throws, so waiters never hang. The result is then false;
                // the exception stays in the executor's future.
                successful = ok;
                latch.countDown();
            }
        });
    }

    /** Blocks until the art has loaded or failed; true when it loaded. */
    public static boolean waitForResourcesToLoad() {
        try {
            loaded.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns without waiting. The result is then whatever
            // the last finished load set.
            Thread.currentThread().interrupt();
        }
        return successful;
    }
}
