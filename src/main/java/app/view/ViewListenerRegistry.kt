/*
 * Keeps detach listeners in the order they were added. A duplicate add means the listener is
 * called twice, and remove drops only its first match.
 */
package app.view

internal class ViewListenerRegistry {
    private val listeners = mutableListOf<ViewDetachListener>()

    fun addListener(listener: ViewDetachListener) {
        listeners.add(listener)
    }

    /**
     * Calls listeners newest first by index. A listener that removes itself during its callback
     * leaves the entries still to be called in place.
     */
    fun notifyListeners() = listeners.indices.reversed().forEach { listeners[it].onDetached() }

    fun removeListener(listener: ViewDetachListener) {
        listeners.remove(listener)
    }
}
