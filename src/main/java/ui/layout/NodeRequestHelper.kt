/*
 * Marks the layout tree node behind a chain node as needing measurement again.
 */
package ui.layout

object NodeRequestHelper {

    @JvmStatic
    fun invalidateNode(node: LayoutChainNode) {
        requireLayoutTreeNode(node).invalidateMeasurement()
    }
}
