package shape

/**
 * A rectangle whose four corners are rounded by the given [CornerSize]s.
 */
class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize,
)
