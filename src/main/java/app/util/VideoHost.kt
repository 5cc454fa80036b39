package app.util

/**
 * The activity around a video: fullscreen hides its chrome, normal shows it again.
 */
interface VideoHost {
    fun showFullscreen()

    fun showNormal(animate: Boolean)

    fun pauseHost()

    fun resumeHost()
}
