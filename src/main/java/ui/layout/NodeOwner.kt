/*
 * Gives access to a node of the modifier chain; searches start at its child.
 */
package ui.layout

import modifier.UiModifier

/**
 * Something that holds a node of the modifier chain.
 */
interface NodeOwner {
    val node: UiModifier.Node
}
