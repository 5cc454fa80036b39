package measure

/**
 * The layout a node is attached to.
 */
interface LayoutInfo
