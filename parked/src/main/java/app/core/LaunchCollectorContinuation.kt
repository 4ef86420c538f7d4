/*
 * Runs a suspend state machine with two resume points. It first awaits l30.c on the saved
 * receiver, then optionally hands onPress to ck.D, then awaits l30.e on zO.Main. gestureState goes
 * to Q20, S20 or T20 at each stage, and a non-null final GO is reported to onTap as dK of its c.
 * label records which await the next resume continues from.
 */
package app.core

public class LaunchCollectorContinuation(
  @JvmField val scope: mi,
  onPress: os,
  onTap: ls,
  @JvmField val gestureState: HP,
  completion: yh
) : cT(completion), ns {
  @JvmField
  var label: Int = 0

  @JvmField
  var savedReceiver: Any? = null

  @JvmField
  val onPress: Q10 = onPress as Q10

  @JvmField
  val onTap: jy = onTap as jy

  override fun k(receiver: Any?, completion: Any?): Any? {
    return (m(receiver as V10, completion as yh) as LaunchCollectorContinuation).q(e70.a)
  }

  override fun m(receiver: Any?, completion: yh): yh {
    val continuation = LaunchCollectorContinuation(scope, onPress as os, onTap as ls, gestureState, completion)
    continuation.savedReceiver = receiver
    return continuation
  }

  override fun q(result: Any?): Any? {
    val suspended = ni.COROUTINE_SUSPENDED
    var current = result
    run stage@{
      val g: V10
      // Labels 1 and 2 are the two resume points. Any other nonzero label means resume was called
      // before the state machine was ever started.
      if (label != 0) {
        if (label != 1) {
          if (label != 2) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          fT.o(current)
          return@stage
        }
        g = savedReceiver as V10
        fT.o(current)
      } else {
        fT.o(current)
        g = savedReceiver as V10
        ck.D(scope, null, null, Q20(gestureState, null), 3)
        savedReceiver = g
        label = 1
        current = l30.c(g, this, 3)
        if (current === suspended) {
          return suspended
        }
      }

      val rendererSlot = current as GO
      rendererSlot.a()
      val updateRate: Any = l30.a

      // A handler equal to l30.a gets no R20. Any other onPress is passed to ck.D wrapped in R20,
      // together with the first GO.
      if (onPress !== updateRate) {
        ck.D(scope, null, null, R20(onPress as os, gestureState, rendererSlot, null), 3)
      }

      // savedReceiver is cleared before the second await because the label-2 path never reads it.
      savedReceiver = null
      label = 2
      current = l30.e(g, zO.Main, this)
      if (current === suspended) {
        return suspended
      }
    }

    val firstRender = current as GO?

    if (firstRender == null) {
      ck.D(scope, null, null, S20(gestureState, null), 3)
    } else {
      firstRender.a()
      ck.D(scope, null, null, T20(gestureState, null), 3)

      (onTap as ls).invoke(dK(firstRender.c))
    }

    return e70.a
  }
}
