/*
 * Builds AlertDialogs with the AppCompat builder. Both methods do nothing when the context is
 * null, so callers may pass a context that can be null.
 */
package utils

import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

/**
 * Message and progress dialogs.
 */
object DialogUtils {
    @JvmStatic
    fun showDialog(
        context: Context?,
        title: String,
        message: String,
        button: String,
        cancelable: Boolean,
        listener: DialogInterface.OnClickListener?,
    ) {
        // A null context returns before any dialog is built; otherwise show() both creates and
        // displays the dialog.
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button, listener)
            .setCancelable(cancelable)
            .show()
    }

    /** A dialog with a spinning progress bar that the user cannot dismiss; shown by the caller. */
    @JvmStatic
    fun createProgressDialog(context: Context?, style: Int): AlertDialog? {
        // Returns null for a null context, so callers must check for null before showing it.
        context ?: return null
        return AlertDialog.Builder(context, style)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .create()
    }
}
