package app.ui.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View.fadeOut(animated: Boolean = false, duration: Long = 300L) {
    this.applyAnimated(visibility = View.GONE, animated = animated, duration = duration)
}

private fun View.applyAnimated(visibility: Int, animated: Boolean, duration: Long) {
    if (animated) {
        // A view that is not visible gets no animation, and its visibility is left unchanged.
        if (this.visibility == View.VISIBLE) {

            val view = this

            view
                .animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Visibility switches only after the fade ends; alpha is left at 0.
                        view.visibility = visibility
                    }
                })
        }
    } else this.visibility = visibility
}

fun View.fadeIn(animated: Boolean = false, duration: Long = 300L) {
    if (animated) {
        // Only fade in views that are not visible yet
        if (this.visibility != View.VISIBLE) {
            // Start from transparent so the fade runs from 0 to 1 whatever alpha was left.
            alpha = 0f
            this.visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null)
        }
    } else this.visibility = View.VISIBLE
}
