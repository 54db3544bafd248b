/*
 * Declares a result that can be read directly, awaited through a coroutine Continuation, cancelled
 * with a cause, or walked as a channel iterator.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;

public interface CancellableResult {
    Object getResult();

    Object awaitResult(Continuation continuation);

    void cancel(CancellationException cause);

    ChannelIterator iterator();
}
