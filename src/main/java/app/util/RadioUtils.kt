/*
 * Finds a radio's list position by id and tells tablets apart by the system configuration's
 * smallest screen width.
 */
package app.util

import android.content.res.Resources
import app.radio.Radio

object RadioUtils {
    /** Position of the radio in the list, or defaultIndex when it is not there. */
    @JvmStatic
    fun indexOf(radios: List<Radio>, radioId: Long, defaultIndex: Int): Int {
        // indexOfFirst gives -1 on no match, so id 9 among ids [3, 5] returns defaultIndex.
        val index = radios.indexOfFirst { it.id == radioId }
        return if (index < 0) defaultIndex else index
    }

    /** Tablets are screens at least 600 dp wide on their shortest side. */
    @JvmStatic
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
