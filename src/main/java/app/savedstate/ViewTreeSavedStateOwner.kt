package app.savedstate

import android.view.View
import app.view.ViewTags

/**
 * Returns the `SavedStateOwner` of this view by walking up the parent hierarchy until a view
 * tagged with one is found, or null if there is none.
 */
fun View.getSavedStateOwner(): SavedStateOwner? {
    // The walk starts at this view, so a tag on the view itself takes priority over any on its
    // ancestors; the nearest tagged view wins.
    return generateSequence(this, ParentViewLookup)
        .mapNotNull(TaggedOwnerLookup)
        .firstOrNull()
}

/**
 * Tags this view with the given `SavedStateOwner`.
 * @param savedStateOwner The `SavedStateOwner` to store on this view
 */
fun View.setSavedStateOwner(savedStateOwner: SavedStateOwner?) {
    // Passing null removes the tag, so lookups continue up to the parent.
    setTag(ViewTags.savedStateOwnerKey, savedStateOwner)
}

private object ParentViewLookup : (View) -> View? {
    override fun invoke(view: View): View? {
        // A parent that is not a View, such as at the top of the hierarchy, ends the walk.
        return when (val parent = view.parent) {
            is View -> parent
            else -> null
        }
    }
}

private object TaggedOwnerLookup : (View) -> SavedStateOwner? {
    override fun invoke(view: View): SavedStateOwner? {
        // A tag under this key that is not a SavedStateOwner is skipped rather than ending the
        // search.
        return when (val taggedOwner = view.getTag(ViewTags.savedStateOwnerKey)) {
            is SavedStateOwner -> taggedOwner
            else -> null
        }
    }
}
