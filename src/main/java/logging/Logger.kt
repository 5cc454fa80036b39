/*
 * A static wrapper over android.util.Log that Java can call through JvmStatic.
 */
package logging

import android.util.Log

/**
 * The app's logger: every call writes to android.util.Log, under the given tag or the app's default one.
 */
object Logger {
    private const val DEFAULT_TAG = "RadioApp"

    /**
     * Gives the class's simple name, e.g. "WebFragment" for WebFragment::class.java.
     */
    @JvmStatic fun makeTag(type: Class<*>): String = type.simpleName

    @JvmStatic fun d(message: String) { Log.d(DEFAULT_TAG, message) }

    @JvmStatic fun d(tag: String, message: String) { Log.d(tag, message) }

    @JvmStatic fun info(tag: String, message: String) { Log.i(tag, message) }

    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }

    /**
     * JvmOverloads gives Java a two-argument error(tag, message); with a null throwable only the
     * message is logged.
     */
    @JvmStatic @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) { Log.e(tag, message, throwable) }
}
