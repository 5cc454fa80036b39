package modifier

/**
 * The node of [prev] can be updated to [next] when both elements are of the same class.
 */
fun canUpdate(prev: UiModifier.Element, next: UiModifier.Element): Boolean =
    prev.javaClass == next.javaClass
