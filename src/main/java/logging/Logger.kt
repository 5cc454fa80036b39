package logging

import android.util.Log

/**
 * The app's one logger (also called through the names app.logging, app.util, common, core and f7
 * in the first commit's imports): every call writes to android.util.Log.
 */
object Logger {
    private const val DEFAULT_TAG = "RadioApp"

    @JvmStatic fun makeTag(type: Class<*>): String = type.simpleName

    @JvmStatic fun d(message: String) { Log.d(DEFAULT_TAG, message) }

    @JvmStatic fun d(tag: String, message: String) { Log.d(tag, message) }

    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }

    @JvmStatic fun info(tag: String, message: String) { Log.i(tag, message) }

    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }

    @JvmStatic @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) { Log.e(tag, message, throwable) }

    @JvmStatic fun log(tag: String, message: String) { Log.i(tag, message) }
}
