package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A result that can be read, awaited through a callback, cancelled with a cause, or iterated.
 */
public interface CancellableResult {
    Object getResult();

    Object awaitResult(SuspendCallback continuation);

    void cancel(CancellationException cause);

    ElementIterator iterator();
}
