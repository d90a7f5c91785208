package continuations;

import kotlin.coroutines.Continuation;

/** Stand-in for Kotlin's internal restricted continuation base that ReceiverBlockContinuation extends. */
public abstract class RestrictedContinuationBase {
    public final Continuation<Object> completion;

    public RestrictedContinuationBase(Continuation<Object> completion) {
        this.completion = completion;
    }

    public abstract Object runStep(Object result);
}
