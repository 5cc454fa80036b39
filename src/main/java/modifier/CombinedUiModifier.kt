/*
 * Joins two modifiers. all stops early, so inner is never visited once an element of outer fails.
 */
package modifier

/**
 * The modifier [outer] followed by [inner].
 */
class CombinedUiModifier(
    val outer: UiModifier,
    val inner: UiModifier
) : UiModifier {
    override fun all(predicate: (UiModifier.Element) -> Boolean): Boolean =
        outer.all(predicate) && inner.all(predicate)
}
