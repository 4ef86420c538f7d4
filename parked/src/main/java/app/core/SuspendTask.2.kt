/*
 * Parked piece of SuspendTask (src/main/java/app/core/SuspendTask.kt): its library roles, which
 * nothing in the build starts, lines unchanged. In SuspendTask they were the constructor below and
 * the branches 0 and else of invoke's when (arity).
 */
package app.core

    constructor(receiver: MotionInput, argument: UseCase) : this(0, receiver, argument)

            // The receiver's current value must be a UseCaseResult, or the cast throws; the use
            // case's own result is dropped.
            0 -> {
                val result = (receiver as MotionInput).value as UseCaseResult
                (argument as UseCase).invoke(result)
                Unit
            }
            else -> {
                val collector = p1 as FlowCollector<Any?>
                val values = p2 as Array<Currency>
                // Emits the first value that differs from the default, or the default itself.
                val firstNonDefault = values.firstOrNull { it != DefaultCurrency }
                collector.emit(firstNonDefault ?: DefaultCurrency)
                Unit
            }
