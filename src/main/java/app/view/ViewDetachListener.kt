/*
 * A fun interface, so a Kotlin lambda can be passed wherever one is needed.
 */
package app.view

/**
 * Called when the view it is registered on is detached for good.
 */
fun interface ViewDetachListener {
    fun onDetached()
}
