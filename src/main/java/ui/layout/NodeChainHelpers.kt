/*
 * Helpers for the modifier node chain. They flatten a modifier tree into its elements in
 * outer-to-inner order, update a node from its element, rate whether one element can reuse
 * another's node, and hand out the shared head node.
 */
package ui.layout

import collection.ObjectVector
import modifier.CombinedUiModifier
import modifier.UiModifier
import modifier.canUpdate

/**
 * A class of its own marks the head apart from real nodes, and it prints as <Head>.
 */
internal class HeadNodeHolder : UiModifier.Node() {
    override fun toString(): String = "<Head>"
}

/**
 * aggregateKinds of -1 has every bit set, so any mask tested against the head node gives a nonzero
 * result.
 */
private val headNode = HeadNodeHolder().apply {
    aggregateKinds = -1
}

/**
 * Fills and returns the same result vector it is given.
 */
internal fun collectDelegatedNodes(
    root: UiModifier,
    result: ObjectVector<UiModifier.Element>
): ObjectVector<UiModifier.Element> {
    return flattenDelegates(root, result)
}

/**
 * Every caller gets the same head instance, so any change to its fields is seen by all of them.
 */
internal fun getHeadNode(): HeadNodeHolder = headNode

internal fun updateNode(
    element: NodeElement<*>,
    node: UiModifier.Node
): UiModifier.Node = updateNodeUnchecked(element, node)

/**
 * Returns 2 for equal elements, 1 when canUpdate lets next reuse prev's node, 0 otherwise.
 */
fun compareNodeKinds(
    prev: UiModifier.Element,
    next: UiModifier.Element
): Int = if (prev == next) {
    2
} else {
    // canUpdate compares classes only, so two unequal elements of the same class give 1.
    canUpdate(prev, next).let { if (it) 1 else 0 }
}

// Walks the modifier tree with an explicit stack and collects every element into [result].
private fun flattenDelegates(
    node: UiModifier,
    result: ObjectVector<UiModifier.Element>
): ObjectVector<UiModifier.Element> {
    val stack = ObjectVector<UiModifier>(
        arrayOfNulls<UiModifier>(result.size),
        0
    )
    stack.add(node)

    while (stack.isNotEmpty()) {
        // Popping from the end gives a depth-first walk: Combined(Combined(a, b), c) pushes c,
        // then the inner pair, then b, then a, and collects a, b, c.
        when (val current = stack.removeAt(stack.size - 1)) {
            is CombinedUiModifier -> {
                // Inner is pushed first, so outer is popped and collected before it.
                stack.add(current.inner)
                stack.add(current.outer)
            }
            else -> if (current is UiModifier.Element) {
                result.add(current)
            } else {
                // A modifier that is neither combined nor a single element is expanded through
                // all; returning true lets all go on to every element.
                current.all {
                    result.add(it)
                    true
                }
            }
        }
    }
    return result
}

/**
 * The cast is unchecked; a node not of type T fails inside update, not here.
 */
private fun <T : UiModifier.Node> updateNodeUnchecked(
    element: NodeElement<T>,
    node: UiModifier.Node
): UiModifier.Node = element.update(node as T)
