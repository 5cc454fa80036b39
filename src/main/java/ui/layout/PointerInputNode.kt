/*
 * Declares what a pointer-input node accepts: its size as a Long, pointer input data and layout
 * data.
 */
package ui.layout

import measure.LayoutInfo
import measure.PointerInputInfo

interface PointerInputNode : NodeOwner {
    fun setSize(size: Long)
    fun attachPointerInput(pointerInput: PointerInputInfo)
    fun attachLayout(layout: LayoutInfo)
}
