/*
 * Fades views out to GONE or in to VISIBLE, either at once or through the view's property
 * animator. Fade-out changes visibility only when its animation ends, and fade-in drops that
 * pending end action before it starts.
 */
package app.ui.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Without animation, the view is just set to GONE.
 */
fun View.fadeOut(animated: Boolean = false, duration: Long = 300L) {
    this.applyAnimated(visibility = View.GONE, animated = animated, duration = duration)
}

private fun View.applyAnimated(visibility: Int, animated: Boolean, duration: Long) {
    if (animated) {
        // A view that is not visible gets no animation, and its visibility is left unchanged.
        if (this.visibility == View.VISIBLE) {

            val view = this

            // animate() returns the view's own animator, so this fade replaces any fade already
            // running on it.
            view
                .animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Visibility switches only after the fade ends; alpha is reset to 1 for the
                        // next time the view is shown.
                        view.visibility = visibility
                        view.alpha = 1f
                    }
                })
        }
    } else this.visibility = visibility
}

/**
 * With the default duration, the view reaches full opacity after 300 ms.
 */
fun View.fadeIn(animated: Boolean = false, duration: Long = 300L) {
    if (animated) {
        // Only fade in views that are not visible yet or still fading
        if (this.visibility != View.VISIBLE || alpha != 1f) {
            // Start from transparent so the fade runs from 0 to 1 whatever alpha was left.
            alpha = 0f
            this.visibility = View.VISIBLE
            // The listener is cleared first, so a fade-out this cancels does not hide the view.
            animate()
                .setListener(null)
                .alpha(1f)
                .setDuration(duration)
        }
    } else this.visibility = View.VISIBLE
}
