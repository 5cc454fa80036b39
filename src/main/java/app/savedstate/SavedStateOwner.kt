package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A lifecycle owner that provides a [SavedStateRegistry].
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * Implementations supply the registry that belongs to this owner.
     */
    val savedStateRegistry: SavedStateRegistry
}
