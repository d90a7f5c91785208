package app.coroutine

import continuations.RestrictedContinuationBase
import results.ResultChecks
import kotlin.coroutines.Continuation

/**
 * Calls [block] with [receiver] on the first step and passes the result through on the second.
 */
class ReceiverBlockContinuation(
    val receiver: Any?,
    completion: Continuation<Any?>,
    val block: Function2<Any?, Any?, Any?>
) : RestrictedContinuationBase(completion) {
    var label = 0

    /**
     * Step 0 runs block with this continuation. If block suspends, its value returns here as step
     * 1's result.
     */
    override fun runStep(result: Any?): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failure passed in at start is thrown before block runs.
                ResultChecks.throwIfFailure(result)
                block.invoke(receiver, this)
            }
            1 -> {
                // Label 2 marks completion, so any further resume hits the error branch.
                label = 2
                ResultChecks.throwIfFailure(result)
                result
            }
            else -> error("This coroutine had already completed")
        }
}
