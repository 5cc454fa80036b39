/*
 * Turns integer codes 0 to 4 into Layout.Alignment values, and any other code into ALIGN_NORMAL.
 * At object init, ALIGN_LEFT and ALIGN_RIGHT are looked up by name among the enum values; if a
 * name is not found, ALIGN_NORMAL is used instead.
 */
package app.text

import android.text.Layout

internal object TextAlignmentMapper {
    private val leftAlignment: Layout.Alignment
    private val rightAlignment: Layout.Alignment

    init {
        var left = Layout.Alignment.ALIGN_NORMAL
        var right = Layout.Alignment.ALIGN_NORMAL
        for (v in Layout.Alignment.values()) {
            when (v.name) {
                "ALIGN_LEFT" -> left = v
                "ALIGN_RIGHT" -> right = v
            }
        }
        leftAlignment = left
        rightAlignment = right
    }

    fun toAlignment(align: Int): Layout.Alignment = when (align) {
        0 -> Layout.Alignment.ALIGN_NORMAL
        1 -> Layout.Alignment.ALIGN_OPPOSITE
        2 -> Layout.Alignment.ALIGN_CENTER
        3 -> leftAlignment
        4 -> rightAlignment
        else -> Layout.Alignment.ALIGN_NORMAL
    }
}
