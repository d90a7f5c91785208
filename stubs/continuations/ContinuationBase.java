/*
 * Stores completion and context; nothing here calls runStep.
 */
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Stand-in for Kotlin's internal continuation base that ContextReceiverBlockContinuation extends. */
public abstract class ContinuationBase {
    public final Continuation<Object> completion;
    public final CoroutineContext context;

    public ContinuationBase(Continuation<Object> completion, CoroutineContext context) {
        this.completion = completion;
        this.context = context;
    }

    public abstract Object runStep(Object result);
}
