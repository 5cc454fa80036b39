/*
 * Loads drawables through AppCompatResources, which can also inflate vector drawables on older
 * platform versions.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableLoader {
    /** Resource id 0 stands for no drawable. */
    @JvmStatic
    fun load(context: Context, resId: Int): Drawable? =
        if (resId == 0) null else AppCompatResources.getDrawable(context, resId)
}
