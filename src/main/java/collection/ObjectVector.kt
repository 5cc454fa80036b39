/*
 * Keeps elements in an array that grows by doubling, with removals shifting later elements down.
 */
package collection

/**
 * A growable list backed by [content], whose first [size] slots are in use.
 */
class ObjectVector<T>(private var content: Array<T?>, size: Int) {
    var size: Int = size
        private set

    fun add(element: T): Boolean {
        if (size == content.size) {
            // Capacity 0 grows to 16, and a full 16 grows to 32.
            content = content.copyOf(maxOf(16, size * 2))
        }
        content[size++] = element
        return true
    }

    fun removeAt(index: Int): T {
        @Suppress("UNCHECKED_CAST")
        val item = content[index] as T
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        // The vacated last slot is nulled so the array holds no stale reference.
        content[--size] = null
        return item
    }

    fun isNotEmpty(): Boolean = size != 0
}
