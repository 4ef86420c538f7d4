/*
 * Runs a drag detector on the pointer input host, with each drag phase wired to the DragListener
 * held in repository. On its first run it builds the handlers and a DragConfig with the default
 * option and a new ValueHolder, then calls detectDrag. A resume at label 1 only rethrows a
 * failure. Each invoke creates a fresh instance, so the handlers are rebuilt for every launch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class LaunchWorkCoroutine(
    @JvmField val source: PointerInputHost,
    @JvmField val repository: DragListener,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = LaunchWorkCoroutine(
        source = source,
        repository = repository,
        continuation = completion as Continuation<Any?>,
    )

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as LaunchWorkCoroutine).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // The label is set before detectDrag, so a resume after suspension takes the label
                // 1 branch instead of building the handlers again.
                label = 1
                val listener = repository
                val pointerHandler = ListenerLambda(listener, 0)
                val stopHandler = ListenerAction(listener, 0)
                // Stop and cancel use the same ListenerAction type and differ only in the kind
                // value 0 or 1.
                val cancelHandler = ListenerAction(listener, 1)
                val dragHandler = ListenerCallback(8, listener)
                val threshold = dragThreshold
                val startCallback = CallbackAdapter(1, pointerHandler)
                val stopCallback = CallbackWrapper(12, stopHandler)
                val option = DragOption.DEFAULT
                val holder = ValueHolder()
                val config = DragConfig(option, holder, null, startCallback, dragHandler, cancelHandler, stopCallback, null)
                if (detectDrag(source, config, this) === suspended) return suspended
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
