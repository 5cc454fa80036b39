package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle.State.INITIALIZED
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController

/**
 * Controls the [SavedStateRegistry] of a [SavedStateOwner]: attaches it to the owner's lifecycle
 * and restores or saves its state.
 *
 * The restarter must be attached during the owner's initialization stage.
 *
 * @property savedStateRegistry The registry controlled by this restarter.
 */
class SavedStateRestarter private constructor(private val owner: SavedStateOwner) {
    /**
     * Its state is handled only through this restarter; the owner is expected to expose this
     * instance.
     */
    private val controller = SavedStateRegistryController.create(owner)
    val savedStateRegistry: SavedStateRegistry = controller.savedStateRegistry
    private var attached = false

    /**
     * Attaches the registry to the owner's lifecycle and adds a [Recreator] observer.
     * Fails unless the owner is still in its initialization stage.
     */
    fun performAttach() {
        // Attaching is allowed only while the lifecycle is INITIALIZED, so later lifecycle events
        // all reach the observer and the registry.
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState != INITIALIZED) {
            error("Restarter must be created only during owner's initialization stage")
        }
        // The controller adds the Recreator observer before the registry attaches, so it is
        // registered first.
        controller.performAttach()
        attached = true
    }

    /**
     * Restores the registry from the given bundle, attaching first if needed.
     * Fails once the owner has reached the started state.
     *
     * @param savedStateBundle the previously saved state, or null.
     */
    fun performRestore(savedStateBundle: Bundle?) {
        // Restoring without an explicit attach attaches here, so performAttach's INITIALIZED check
        // still applies.
        if (!attached) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring is rejected once the owner has reached STARTED.
        check(!lifecycle.currentState.isAtLeast(STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        controller.performRestore(savedStateBundle)
    }

    /** Saves the registry's state into the given bundle. */
    fun saveState(outBundle: Bundle) {
        controller.performSave(outBundle)
    }

    companion object Factory {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
