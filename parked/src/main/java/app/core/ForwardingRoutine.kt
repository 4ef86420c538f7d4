/*
 * Stores each event on the detector first, then passes the detector's handlerArgument to next.
 */
package app.core

class ForwardingRoutine(val detector: GestureDetector, val next: suspend (GestureEvent) -> Unit) { suspend operator fun invoke(event: GestureEvent) {
    detector.currentEvent = event
    next(detector.handlerArgument)
    }
}
