/*
 * Asks the input method manager to hide the soft keyboard for the activity's window.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardHelpers {
    /**
     * Hides the soft keyboard shown for the activity's focused view; a null activity does nothing.
     */
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        // Without a focused view, the decor view supplies the window token, and it belongs to the
        // same window.
        val view = activity.currentFocus ?: activity.window.decorView
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
