package ui.layout

import collection.ObjectVector
import modifier.CombinedUiModifier
import modifier.UiModifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class NodeFinderTest {
    private class TestNode(kinds: Int) : UiModifier.Node() {
        init {
            this.kinds = kinds
        }
    }

    private data class Tag(val name: String) : UiModifier.Element
    private data class Other(val name: String) : UiModifier.Element

    /** owner -> a(1) -> b(2) -> c(4) */
    private fun chain(a: UiModifier.Node, b: UiModifier.Node, c: UiModifier.Node) = object : NodeOwner {
        override val node: UiModifier.Node = TestNode(0).apply { child = a }
    }.also {
        a.child = b
        b.child = c
        c.aggregateKinds = c.kinds
        b.aggregateKinds = b.kinds or c.aggregateKinds
        a.aggregateKinds = a.kinds or b.aggregateKinds
    }

    @Test
    fun findsTheFirstMatchingNodeUnlessAStopNodeComesFirst() {
        val a = TestNode(1)
        val b = TestNode(2)
        val c = TestNode(4 or 2)
        val owner = chain(a, b, c)

        assertSame(b, findNodeByMask(owner, 2, 0))
        assertSame(c, findNodeByMask(owner, 4, 8))
        assertNull(findNodeByMask(owner, 4, 2))
        assertNull(findNodeByMask(owner, 8, 0))
    }

    @Test
    fun comparesElementsAndFlattensOuterFirst() {
        assertEquals(2, compareNodeKinds(Tag("x"), Tag("x")))
        assertEquals(1, compareNodeKinds(Tag("x"), Tag("y")))
        assertEquals(0, compareNodeKinds(Tag("x"), Other("x")))

        val result = collectDelegatedNodes(
            CombinedUiModifier(Tag("outer"), CombinedUiModifier(Tag("mid"), Tag("inner"))),
            ObjectVector(arrayOfNulls(0), 0)
        )
        assertEquals(listOf(Tag("outer"), Tag("mid"), Tag("inner")), List(result.size) { result.removeAt(0) })
    }
}
