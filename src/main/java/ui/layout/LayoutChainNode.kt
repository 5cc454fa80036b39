/*
 * Links a chain node to its layout tree node; requireLayoutTreeNode turns a missing link into an
 * IllegalStateException.
 */
package ui.layout

/**
 * A node of the modifier chain that belongs to a layout tree node once attached.
 */
interface LayoutChainNode : NodeOwner {
    val layoutTreeNode: LayoutTreeNode?
}

/**
 * The layout tree node of [node]; fails when the node is not attached.
 */
fun requireLayoutTreeNode(node: LayoutChainNode): LayoutTreeNode =
    checkNotNull(node.layoutTreeNode) { "LayoutChainNode is not attached to a LayoutTreeNode" }
