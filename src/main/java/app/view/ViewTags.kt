/*
 * Collects resource ids used as view tag keys, so every helper reads and writes the same slots.
 */
package app.view

import mz.radio.miramar.R

/**
 * The keys under which views carry the helpers' tags.
 */
object ViewTags {
    val savedStateOwnerKey = R.id.view_tree_saved_state_owner
    val listener = R.id.view_detach_listener_registry
    val flag = R.id.view_detach_flag
}
