/*
 * Acts as one shared object that answers many interface callbacks, mostly with fixed results, and
 * its `kind` picks its equality rule and its name. It also carries three larger routines.
 * createWorker2 loads a worker class by name and builds an instance of it. readPreferences and
 * writePreferences convert between a qP preferences map and the uP proto message, one typed value
 * at a time. The companion holds prebuilt instances per kind, a lazily created kind-15 instance
 * guarded by LOCK, float constants and the tag builder; createWorker2 calls getInstance on its
 * failure paths.
 */
package app.core

import android.content.Context
import androidx.work.WorkerParameters
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.logging.Logger

/**
 * Only c and toString read kind. Every other override returns the same result whatever the kind.
 */
class WorkerFactoryPolicy(@JvmField val kind: Int) : ci, Nz, db, Bz, QZ, su, RL, t10 {
  public override fun a() {
  }

  override fun d(event: Gy) {
    event.a()
  }

  override fun l(): Boolean {
    return false
  }

  override fun k(obj1: Any?, obj2: Any?): Boolean {
    return false
  }

  /**
   * Kind 19 reports every pair as unequal, even an object compared with itself. Any other kind
   * compares by reference, so two distinct objects with equal contents count as different.
   */
  override fun c(obj1: Any?, obj2: Any?): Boolean {
    return if (kind != 19) obj1 === obj2 else false
  }

  /**
   * Only kinds 19 and 28 get a fixed name. Every other kind falls back to Any.toString, which
   * gives the class name and hash code.
   */
  override fun toString(): String =
    if (kind != 19) {
      if (kind != 28) super.toString() else "ReferentialEqualityPolicy"
    } else {
      "NeverEqualPolicy"
    }

  override fun b(obj: Any?): Int {
    return -1
  }

  override fun j(state: s10) {
    state.clear()
  }

  override fun h(): Long = 9205357640488583168L

  override fun f(): fl = UNIT_SIZE

  override fun getLayoutDirection(): ry = ry.Ltr

  /**
   * Reads the frame's e as iW, then hands its h and g, together with timeMicros, to iW.a. The
   * result is wrapped in dK, and that wrapper's a is what gets returned.
   */
  override fun i(
    timeMicros: Long,
    frameNum: Int,
    frame: SJ
  ): Long {
    val iT = frame.e as iW
    val dt = iT.h
    val reqResTime = iW.a(iT, dt, timeMicros, iT.g)

    val startRecordingTime = dK(reqResTime).a
    return startRecordingTime
  }

  /**
   * Builds a fresh gW that shares current.k but reports to completion, stamps it with startTime
   * and runs it once. If that run suspends, the suspension marker goes back to the caller;
   * otherwise the call ends with e70.a.
   */
  override fun e(
    startTime: Long,
    current: gW,
    completion: yh
  ): Any? {
    val next = gW(current.k, completion)
    next.j = startTime
    val unit = e70.a
    val result = next.q(unit)
    if (result === ni.COROUTINE_SUSPENDED) {
      return result
    }
    return unit
  }

  override fun g(): jH = gH.a

  override fun cancel() {
  }

  @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
  )
  /**
   * Resolves the class at runtime, so it must exist, be an LB subclass and declare a (Context,
   * WorkerParameters) constructor. Any failure in lookup, cast or construction is rethrown
   * unchanged after getInstance and Na0.a are touched.
   */
  public fun createWorker2(
    appContext: Context,
    workerClassName: String,
    workerParameters: WorkerParameters
  ): LB {
    val clazz: Class<out LB>
    try {
      clazz = Class.forName(workerClassName).asSubclass(LB::class.java)
    } catch (thr: Throwable) {
      // Error logging is stripped; only the logger lookup is left before rethrowing.
      getInstance()
      Na0.a
      throw thr
    }
    val worker: LB
    try {
      // getDeclaredConstructor also finds non-public constructors, but newInstance still enforces
      // access rules. Such a constructor therefore fails with IllegalAccessException.
      val constructor = clazz.getDeclaredConstructor(
        Context::class.java,
        WorkerParameters::class.java
      )
      val newInstance = constructor.newInstance(appContext, workerParameters)
      worker = newInstance as LB
    } catch (thr: Throwable) {
      getInstance()
      Na0.a
      throw thr
    }
    // A true worker.d rejects the instance even though construction succeeded. In that case the
    // caller gets IllegalStateException and never receives the worker.
    if (worker.d) {
      throw IllegalStateException(
        "WorkerFactory (${javaClass.name}) returned an instance of a ListenableWorker ($workerClassName) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
      )
    }
    return worker
  }

  @Throws(Ai::class)
  public fun readPreferences(input: AR): qP {
    // The input is wrapped by zR before uP.q parses it. Only Fw parse failures are turned into Ai;
    // anything else thrown while reading propagates as is.
    val stream = zR(input)
    val map: uP
    try {
      map = uP.q(stream)
    } catch (fw: Fw) {
      throw Ai("Unable to parse preferences proto.", fw)
    }
    // prefs starts empty, because putAll with an empty array adds nothing. Every entry therefore
    // comes from the parsed map.
    val prefs = gI(null, false, 1, null)
    prefs.putAll(*emptyArray<pP>())
    val preferencesProto = map
    val weatherByDate = preferencesProto.o()
    for ((rawKey, proto) in weatherByDate.entries) {
      val key = rawKey as String
      val value = proto as yP
      val valueCase = value.E()
      // A value case of 0 maps straight to -1 and fails. Any other case is normalised by i6.w and
      // looked up in zP.a to get 1 to 9, and unknown results throw Je. One bad entry aborts the
      // whole read, and the partly filled prefs is discarded.
      when (if (valueCase == 0) -1 else zP.a[i6.w(valueCase)]) {
        -1 -> throw Ai("Value case is null.", null)
        1 -> {
          prefs.set(oP(key), value.v() as Any)
        }

        2 -> {
          prefs.set(oP(key), value.z() as Any)
        }

        3 -> {
          prefs.set(oP(key), value.y() as Any)
        }

        4 -> {
          prefs.set(oP(key), value.A() as Any)
        }

        5 -> {
          prefs.set(oP(key), value.B() as Any)
        }

        6 -> {
          prefs.set(oP(key), value.C() as Any)
        }

        7 -> {
          // Unlike the scalar cases, which store the getter's result directly, case 7 passes
          // D().p() through Qd.L0 before storing it.
          prefs.set(oP(key), Qd.L0(value.D().p()))
        }

        8 -> {
          val byteString = value.w()
          val size = byteString.size()
          var bytes: ByteArray
          // An empty byte string stores nw.b instead of allocating a new array. A non-empty one is
          // copied via i into a new array of exactly size bytes.
          if (size == 0) {
            bytes = nw.b
          } else {
            bytes = ByteArray(size)
            byteString.i(size, bytes)
          }
          prefs.set(oP(key), bytes)
        }

        9 -> throw Ai("Value not set.", null)
        else -> throw Je()
      }
    }
    // The mutable gI becomes the qP result only after every entry has been converted.
    return prefs.toPreferences()
  }

  @Throws(IOException::class)
  public fun writePreferences(
    recordingRequest: Any?,
    preferencesAlias: yR
  ) {
    // recordingRequest must be a qP. Any other object fails this cast with ClassCastException
    // before anything is written.
    val prefs = recordingRequest as qP
    val map = prefs.asMap()
    val proto = uP.p()
    for ((rawKey, v) in map.entries) {
      val key = rawKey as oP
      val name = key.a
      // Each branch is chosen by the value's runtime class and uses the same builder order:
      // yP.F(), then c(), then a static setter on partial.e, then a() to build. Boxed Float and
      // Double are distinct classes, as are Int and Long, so no value matches two branches. Any
      // other type throws IllegalStateException naming its class, and a null value throws
      // NullPointerException at v!!.
      val built: yP = when (v) {
        is Boolean -> {
          val partial = yP.F()
          val bool = v as Boolean
          partial.c()
          yP.s(partial.e as yP, bool)
          partial.a() as yP
        }

        is Float -> {
          val partial = yP.F()
          val float = v as Float
          partial.c()
          yP.t(partial.e as yP, float)
          partial.a() as yP
        }

        is Double -> {
          val partial = yP.F()
          val double = v as Double
          partial.c()
          yP.q(partial.e as yP, double)
          partial.a() as yP
        }

        is Int -> {
          val partial = yP.F()
          val int = v as Int
          partial.c()
          yP.u(partial.e as yP, int)
          partial.a() as yP
        }

        is Long -> {
          val partial = yP.F()
          val long = v as Long
          partial.c()
          yP.n(partial.e as yP, long)
          partial.a() as yP
        }

        is String -> {
          val partial = yP.F()
          val str = v as String
          partial.c()
          yP.o(partial.e as yP, str)
          partial.a() as yP
        }

        is Set<*> -> {
          val partial = yP.F()
          // A set is built as its own wP message first, with all its elements added through wP.n.
          // That finished wP is then embedded in the yP value.
          val partialSet = wP.q()
          val set = v as Set<*>
          partialSet.c()
          wP.n(partialSet.e as wP, set as Iterable<*>)
          partial.c()
          yP.p(partial.e as yP, partialSet.a() as wP)
          partial.a() as yP
        }

        is ByteArray -> {
          val partial = yP.F()
          val bArray = v as ByteArray
          val byteString = ob.f
          // The full range 0 until size is passed, so every byte of the array is encoded.
          val byteStringCopyFrom = ob.g(bArray, 0, bArray.size)
          partial.c()
          yP.r(partial.e as yP, byteStringCopyFrom)
          partial.a() as yP
        }

        else -> throw IllegalStateException(
          "PreferencesSerializer does not support type: ${v!!.javaClass.name}".toString()
        )
      }
      // c() runs again before each put, and the entry is stored under the key's name a rather than
      // under the oP key itself.
      proto.c()
      uP.n(proto.e as uP).put(name, built)
    }
    val ordinal = proto.a() as uP
    val codedOutput = xR(preferencesAlias)
    // The buffer is the size from ordinal.a(null), capped at 4096. For example, a size of 100
    // gives a 100-byte buffer, while a size of 10000 gives 4096.
    val size = ordinal.a(null)
    val logger: Logger = Od.s
    var bufferSize = 4096
    if (size <= 4096) {
      bufferSize = size
    }
    val output = Od(codedOutput, bufferSize)
    ordinal.b(output)
    // u0 is the last step and runs only while output.q is above zero.
    if (output.q > 0) {
      output.u0()
    }
  }

  public companion object {
    @JvmStatic
    public fun getInstance(): WorkerFactoryPolicy {
      // Every call takes LOCK, even after the instance exists. The first caller creates the
      // kind-15 instance, and every later caller gets that same object, unless the public instance
      // field is reassigned.
      synchronized(LOCK) {
        val existing = instance
        return existing ?: WorkerFactoryPolicy(15).also { instance = it }
      }
    }

    /**
     * Each e9 pairs two values from -1, 0 and 1 that follow its name. The first value is -1 for
     * START and 1 for END; the second is -1 for TOP and 1 for BOTTOM; 0 means CENTER on that axis.
     */
    @JvmField
    public val CENTER_END: e9 = e9(1.0f, 0.0f)

    @JvmField
    public val FACTOR_NEG_ONE: d9 = d9(-1.0f)

    /**
     * There is one prebuilt instance per kind number, and each is shared by every caller. Kind 15
     * comes only from getInstance.
     */
    @JvmField
    public val KIND_0: WorkerFactoryPolicy = WorkerFactoryPolicy(0)

    @JvmField
    public val KIND_10: WorkerFactoryPolicy = WorkerFactoryPolicy(10)

    @JvmField
    public val KIND_11: WorkerFactoryPolicy = WorkerFactoryPolicy(11)

    @JvmField
    public val KIND_12: WorkerFactoryPolicy = WorkerFactoryPolicy(12)

    @JvmField
    public val KIND_13: WorkerFactoryPolicy = WorkerFactoryPolicy(13)

    @JvmField
    public val KIND_14: WorkerFactoryPolicy = WorkerFactoryPolicy(14)

    @JvmField
    public val KIND_16: WorkerFactoryPolicy = WorkerFactoryPolicy(16)

    @JvmField
    public val KIND_17: WorkerFactoryPolicy = WorkerFactoryPolicy(17)

    @JvmField
    public val KIND_18: WorkerFactoryPolicy = WorkerFactoryPolicy(18)

    @JvmField
    public val KIND_19: WorkerFactoryPolicy = WorkerFactoryPolicy(19)

    @JvmField
    public val KIND_2: WorkerFactoryPolicy = WorkerFactoryPolicy(2)

    @JvmField
    public val KIND_20: WorkerFactoryPolicy = WorkerFactoryPolicy(20)

    @JvmField
    public val KIND_21: WorkerFactoryPolicy = WorkerFactoryPolicy(21)

    @JvmField
    public val KIND_22: WorkerFactoryPolicy = WorkerFactoryPolicy(22)

    @JvmField
    public val KIND_23: WorkerFactoryPolicy = WorkerFactoryPolicy(23)

    @JvmField
    public val KIND_25: WorkerFactoryPolicy = WorkerFactoryPolicy(25)

    @JvmField
    public val KIND_26: WorkerFactoryPolicy = WorkerFactoryPolicy(26)

    @JvmField
    public val KIND_27: WorkerFactoryPolicy = WorkerFactoryPolicy(27)

    @JvmField
    public val KIND_28: WorkerFactoryPolicy = WorkerFactoryPolicy(28)

    @JvmField
    public val KIND_29: WorkerFactoryPolicy = WorkerFactoryPolicy(29)

    @JvmField
    public val KIND_3: WorkerFactoryPolicy = WorkerFactoryPolicy(3)

    @JvmField
    public val KIND_4: WorkerFactoryPolicy = WorkerFactoryPolicy(4)

    @JvmField
    public val KIND_5: WorkerFactoryPolicy = WorkerFactoryPolicy(5)

    @JvmField
    public val KIND_6: WorkerFactoryPolicy = WorkerFactoryPolicy(6)

    @JvmField
    public val KIND_7: WorkerFactoryPolicy = WorkerFactoryPolicy(7)

    @JvmField
    public val KIND_8: WorkerFactoryPolicy = WorkerFactoryPolicy(8)

    @JvmField
    public val KIND_9: WorkerFactoryPolicy = WorkerFactoryPolicy(9)

    @JvmField
    public val LOCK: Any = Any()

    @JvmField
    public val MODE_ONE: jL = jL(1)

    @JvmField
    public val MODE_ZERO: jL = jL(0)

    @JvmField
    public val SCALE_NEG_ONE: c9 = c9(-1.0f)

    @JvmField
    public val SCALE_ONE: c9 = c9(1.0f)

    @JvmField
    public val SCALE_ZERO: c9 = c9(0.0f)

    // Prefixes the tag with "WM-" and keeps at most 20 of its characters.
    @JvmStatic
    public fun buildWorkerTag(
      workerClassName: String
    ): String {
      val length = workerClassName.length
      // A capacity of 23 covers the 3-character prefix plus the 20-character cap, so the builder
      // never grows. For example, abcdefghijklmnopqrstuvwxyz (26 characters) becomes
      // WM-abcdefghijklmnopqrst. A name of exactly 20 characters takes the first branch and is
      // kept whole.
      val builder = StringBuilder(23)
      builder.append("WM-")
      if (length >= 20) {
        builder.append(workerClassName.substring(0, 20))
      } else {
        builder.append(workerClassName)
      }
      return builder.toString()
    }

    @Volatile
    @JvmField
    public var instance: WorkerFactoryPolicy? = null

    @JvmField
    public val TOP_CENTER: e9 = e9(0.0f, -1.0f)

    @JvmField
    public val UNIT_SIZE: gl = gl(1.0f, 1.0f)

    @JvmField
    public val CENTER: e9 = e9(0.0f, 0.0f)

    @JvmField
    public val FACTOR_ONE: d9 = d9(1.0f)

    @JvmField
    public val FACTOR_ZERO: d9 = d9(0.0f)

    @JvmField
    public val TOP_START: e9 = e9(-1.0f, -1.0f)

    @JvmField
    public val BOTTOM_START: e9 = e9(-1.0f, 1.0f)

    @JvmField
    public val TOP_END: e9 = e9(1.0f, -1.0f)

    @JvmField
    public val BOTTOM_CENTER: e9 = e9(0.0f, 1.0f)

    @JvmField
    public val CENTER_START: e9 = e9(-1.0f, 0.0f)

    @JvmField
    public val BOTTOM_END: e9 = e9(1.0f, 1.0f)
  }
}
