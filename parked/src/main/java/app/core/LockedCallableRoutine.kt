package app.core

import java.util.concurrent.Callable

/** Пока наблюдатель [lock] зарегистрирован, на каждый сигнал из [source] вызывает [callable] и отправляет результат в [target]. */
class LockedCallableRoutine(val owner: AppDatabase, val lock: TableObserver, val source: ChannelSource, val callable: Callable<Any?>, val target: ChannelSource) { suspend operator fun invoke() {
    owner.tracker.addObserver(lock)
    try {
        val iterator = SignalIterator(source)
        while (iterator.hasNext()) {
            // The signal value is ignored; each signal only triggers a fresh call.
            iterator.next()
            target.send(callable.call())
        }
    } finally {
        // Runs on completion, failure or cancellation, so the observer never outlives the loop.
        owner.tracker.removeObserver(lock)
    }
} }
