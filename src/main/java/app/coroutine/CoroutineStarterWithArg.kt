/*
 * Continuation that starts a block with a receiver inside a given coroutine context, running in
 * two steps tracked by label.
 */
package app.coroutine

import continuations.ContinuationBase
import results.ResultChecks
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Same as [ReceiverBlockContinuation], but runs within the given [CoroutineContext].
 */
class ContextReceiverBlockContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: Function2<Any?, Any?, Any?>,
    val receiver: Any?
) : ContinuationBase(completion, context) {
    /**
     * 0 before the block runs, 1 while waiting for its result, 2 once finished.
     */
    var label = 0

    /**
     * Step 0 rethrows a failed incoming result, then calls block with the receiver and this
     * continuation and returns what block returns. Step 1, on resumption, rethrows a failure or
     * passes the result through. Any later step raises an error.
     */
    override fun runStep(result: Any?): Any? =
        when (label) {
            0 -> {
                label = 1
                ResultChecks.throwIfFailure(result)
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                ResultChecks.throwIfFailure(result)
                result
            }
            else -> error("This coroutine had already completed")
        }
}
