/*
 * Lets a video fragment drive its host activity's chrome; fullscreen and normal default to hiding
 * and showing it.
 */
package app.util

/**
 * The activity around a video fragment. Fullscreen hides the activity's chrome (toolbar, bars),
 * which switches its VideoControls fragments to their fullscreen layout; normal shows it again.
 */
interface VideoHost {
    fun hideChrome()

    fun showChrome()

    /**
     * Overriding hideChrome alone also changes what fullscreen does.
     */
    fun showFullscreen() = hideChrome()

    /**
     * Both callers pass false; the flag changes nothing here.
     */
    fun showNormal(animate: Boolean) = showChrome()

    /**
     * The video fragment's onPause and onResume; the host has nothing to do by default.
     */
    fun pauseHost() {}

    fun resumeHost() {}
}
