/*
 * A measurement-pending flag. Only this class can assign it, and repeated invalidateMeasurement
 * calls just leave it true.
 */
package ui.layout

/**
 * A node of the layout tree.
 */
class LayoutTreeNode {
    /**
     * True once the measurement was invalidated, until the next measure.
     */
    var measurePending: Boolean = false
        private set

    fun invalidateMeasurement() {
        measurePending = true
    }
}
