/*
 * Moves a BaseActivity into picture-in-picture mode and hides or shows its video controls around
 * that change. notifyEnteringPip takes the new state and shows the controls only when not
 * entering. enterPictureInPicture builds the window parameters and hands them to the activity.
 */
package app.services

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import app.base.BaseActivity
import app.ui.extensions.findVideoControls
import logging.Logger

class PipController<T>(private val activity: T) where T : BaseActivity {

    fun notifyEnteringPip(entering: Boolean) {
        Logger.d("PicInPic", "enteringPictureInPicture: $entering")

        activity.findVideoControls()?.setControlsVisible(!entering)
    }

    fun enterPictureInPicture() {
        // Below Android O (API 26), PictureInPictureParams does not exist, so the call does
        // nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the activity is already in picture-in-picture, nothing happens.
            if (!activity.isInPictureInPictureMode) {
                Logger.d("PicInPic", "ENTER pic in pic mode")

                val configuration = activity.getResources().getConfiguration()
                activity.applyConfiguration(configuration)

                val paramsBuilder = PictureInPictureParams.Builder()
                // The window is always requested at a fixed 16:9 ratio, whatever the video size.
                val aspectRatio = Rational(16, 9)
                paramsBuilder.setAspectRatio(aspectRatio)

                // setSeamlessResizeEnabled exists only from Android S (API 31).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    paramsBuilder.setSeamlessResizeEnabled(true)
                }

                activity.enterPictureInPictureMode(paramsBuilder.build())
            }
        }
    }
}
