package app.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

object ViewListeners {
    private val listenerTagKey = ViewTags.listener
    private val flagTagKey = ViewTags.flag

    @JvmStatic
    @SuppressLint("ExecutorRegistration")
    fun addListener(view: View, listener: ViewDetachListener) {
        getListenerRegistry(view).addListener(listener)
    }

    /**
     * Notifies the listeners of this view and of every view below it.
     */
    @JvmStatic
    fun notifyDetached(view: View) {
        // allViews includes the view itself as well as every descendant.
        for (v in view.allViews) getListenerRegistry(v).notifyListeners()
    }

    @JvmStatic
    fun notifyChildrenDetached(parent: ViewGroup) {
        for (child in parent.children) getListenerRegistry(child).notifyListeners()
    }

    /**
     * A registry is created and tagged on first access, so even removeListener or a notify call
     * leaves an empty registry on the view.
     */
    private fun getListenerRegistry(v: View): ViewListenerRegistry {
        var registry = v.getTag(listenerTagKey) as ViewListenerRegistry?
        if (registry == null) {
            registry = ViewListenerRegistry()
            v.setTag(listenerTagKey, registry)
        }
        return registry
    }

    /**
     * Store a boolean flag on the view's tags.
     */
    @JvmStatic
    fun setFlag(v: View, flag: Boolean) = v.setTag(flagTagKey, flag)

    @JvmStatic
    fun isFlagged(v: View) = (v.getTag(flagTagKey) as? Boolean) ?: false

    /**
     * Return whether any of this view's current parents have a true flag on them.
     */
    @JvmStatic
    fun hasFlaggedParent(v: View) = v.ancestors.any { (it as? View)?.let(::isFlagged) ?: false }

    @JvmStatic
    @SuppressLint("ExecutorRegistration")
    fun removeListener(view: View, listener: ViewDetachListener) =
        getListenerRegistry(view).removeListener(listener)
}
