package property

/**
 * A property whose value has type [V].
 */
interface BaseProperty<out V>
