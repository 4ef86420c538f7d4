/*
 * Replaces the JP held in markerState with a new JP(markerValue). Through emitter it first sends
 * an IP wrapping the old marker, then sends the new marker. Each send may suspend, so savedState
 * keeps what the resume step needs: the rI to clear after label 1, or the new JP to store after
 * label 2. With a null emitter both sends are skipped, but the state still ends up holding the new
 * marker.
 */
package app.core

public class StateUpdateContinuation(
  @JvmField val markerState: rI,
  @JvmField val markerValue: Long,
  @JvmField val emitter: XH?,
  completion: yh
) : Q10(2, completion), ns {
  @JvmField
  var savedState: Any? = null

  @JvmField
  var label: Int = 0

  override fun k(receiver: Any?, completion: Any?): Any? {
    return (m(receiver as mi, completion as yh) as StateUpdateContinuation).q(e70.a)
  }

  override fun m(receiver: Any?, completion: yh): yh {
    return StateUpdateContinuation(markerState, markerValue, emitter, completion)
  }

  override fun q(result: Any?): Any? {
    val suspended = ni.COROUTINE_SUSPENDED
    if (label != 0) {
      if (label != 1) {
        if (label != 2) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val pendingMarker = savedState as JP
        fT.o(result)
        markerState.value = pendingMarker
        return e70.a
      }
      val pendingState = savedState as rI
      fT.o(result)
      pendingState.value = null
    } else {
      fT.o(result)
      // For example, if the state holds JP(a) and markerValue is 5, the code sends IP(JP(a)),
      // clears the state, sends JP(5) and stores JP(5). With no old marker, only the last two
      // steps run.
      val jpBeforePulseMarker = markerState.value as JP?
      if (jpBeforePulseMarker != null) {
        val ipEndMarker = IP(jpBeforePulseMarker)
        if (emitter != null) {
          savedState = markerState
          label = 1
          if (emitter.b(ipEndMarker, this) === suspended) {
            return suspended
          }
        }
        markerState.value = null
      }
    }

    val pulseMarkerEvent = JP(markerValue)
    if (emitter != null) {
      savedState = pulseMarkerEvent
      label = 2
      if (emitter.b(pulseMarkerEvent, this) === suspended) {
        return suspended
      }
    }
    markerState.value = pulseMarkerEvent
    return e70.a
  }
}
