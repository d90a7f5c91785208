package d4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stand-in for the obfuscated continuation base ConfDownloadContinuation extends: Kotlin's own,
 * with its step under the name m.
 */
public abstract class c_2 extends ContinuationImpl {
    public c_2(b4.e_2 completion) {
        super((Continuation) completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return m(result);
    }

    public abstract Object m(Object result);
}
