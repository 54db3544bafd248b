/*
 * Immutable pair of a result and its cancellation handler that compares by value, so two instances
 * holding equal results and equal handlers are equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancelHandler;

/**
 * Holds a result together with the handler that was attached for cancellation.
 */
public final class CompletedWithCancellation {
    public final Object result;
    public final CancelHandler cancelHandler;

    public CompletedWithCancellation(Object result, CancelHandler cancelHandler) {
        this.result = result;
        this.cancelHandler = cancelHandler;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedWithCancellation)) {
            return false;
        }
        CompletedWithCancellation that = (CompletedWithCancellation) other;
        // Intrinsics.areEqual compares null-safely, so a null result equals only another null
        // result.
        if (!Intrinsics.areEqual(result, that.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(cancelHandler, that.cancelHandler)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object result = this.result;
        // The result's hash (0 when null) is multiplied by 31 and added to the handler's hash, so
        // hashCode expects a non-null handler.
        return (result == null ? 0 : result.hashCode()) * 31 + cancelHandler.hashCode();
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation(result=" + result + ", onCancellation=" + cancelHandler + ")";
    }
}
