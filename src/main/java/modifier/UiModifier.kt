/*
 * Elements are the leaves, combined modifiers form a tree of them, and Nodes form a singly linked
 * chain whose kind bit masks let a search skip it.
 */
package modifier

/**
 * An ordered set of modifier elements.
 */
interface UiModifier {
    /**
     * Returns true when [predicate] holds for every element, outer to inner.
     */
    fun all(predicate: (Element) -> Boolean): Boolean

    /**
     * A single modifier.
     */
    interface Element : UiModifier {
        /**
         * A single element holds only itself, so all just tests it.
         */
        override fun all(predicate: (Element) -> Boolean): Boolean = predicate(this)
    }

    /**
     * A node of the modifier chain. [kinds] holds the kind bits of this node, [aggregateKinds]
     * those of this node and every node below it, [child] the next node down the chain.
     */
    abstract class Node {
        var kinds: Int = 0
        var aggregateKinds: Int = 0
        var child: Node? = null
    }
}
