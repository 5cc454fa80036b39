package app.savedstate

import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A lifecycle owner that provides a [SavedStateRegistry].
 */
interface SavedStateOwner : SavedStateRegistryOwner {
    /**
     * Implementations supply the registry that belongs to this owner.
     */
    override val savedStateRegistry: SavedStateRegistry
}
