/*
 * Walks the chain from the owner's child, not the owner's own node, and returns the first node
 * whose kind matches. A stop kind met first ends the walk, and the match is cast without a check.
 */
package ui.layout

import modifier.UiModifier

/**
 * The return type makes T Any, so the cast inside cannot fail.
 */
fun findNodeByMask(
    owner: NodeOwner,
    mask: Int,
    stopMask: Int
): Any? = findFirstMatch(owner, mask, stopMask)

// Returns the first child node whose kinds contain [mask], unless a node with [stopMask] comes first.
private fun <T> findFirstMatch(
    owner: NodeOwner,
    mask: Int,
    stopMask: Int
): T? {
    var current: UiModifier.Node? = owner.node.child
    if (current == null) {
        return null
    }
    // No kind bit below the child matches the mask, so the walk is skipped.
    if ((current.aggregateKinds and mask) == 0) {
        return null
    }

    while (current != null) {
        val kinds = current.kinds
        // Checked before mask, so a node carrying both bits ends the search with null.
        if ((kinds and stopMask) != 0) {
            return null
        }
        if ((kinds and mask) != 0) {
            return current as T
        }
        // Example: nodes with kinds 1 then 4, mask 4, stopMask 2: the first is skipped and the
        // second returned.
        current = current.child
    }

    return null
}
