package app.core

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {

    companion object {
        const val DEFAULT_FLAG = 0

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Built eagerly; a failure here is ignored.
            runCatching { HandlerContext(createMainHandler(Looper.getMainLooper())) }.getOrNull()
        }

        // Prefers an asynchronous handler, falling back to a plain one when the hidden constructor is missing.
        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            // From API 28 the factory is looked up and called with no fallback, so a lookup
            // failure propagates to the caller.
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                return method.invoke(null, looper) as Handler
            }
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType!!)
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // The trailing true requests an asynchronous handler, matching the API 28 path.
            return constructor.newInstance(looper, null, true)
        }
    }
}
