/*
 * Each element type updates its own node type T and returns the node to keep.
 */
package ui.layout

import modifier.UiModifier

/**
 * A modifier element that updates a node of type [T].
 */
abstract class NodeElement<T : UiModifier.Node> : UiModifier.Element {
    abstract fun update(node: T): T
}
