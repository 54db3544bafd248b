package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Supplies a coroutine context (EmptyContextProvider gives the empty one).
 */
public interface ContextProvider {
    /**
     * Kotlin's CoroutineContext type, returned to Java callers as is.
     */
    CoroutineContext getContext();
}
