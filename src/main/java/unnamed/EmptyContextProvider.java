/*
 * Stateless shared ContextProvider whose getContext always returns the empty coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContextProvider  implements ContextProvider {

    public static final EmptyContextProvider INSTANCE = new EmptyContextProvider();

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
