package property

/**
 * A property of a receiver of type [T] whose value has type [V].
 *
 * @param T the class that contains the property
 * @param V type of the property
 */
interface Property<T, out V> : BaseProperty<V>, (T) -> V {
    /**
     * The accessor of this property.
     */
    val accessor: Accessor<T, V>

    /**
     * Returns the value of this property for the given receiver.
     */
    fun get(instance: T): V

    /**
     * The accessor is itself a function, so it can be called as accessor(instance).
     */
    interface Accessor<in T, out V> : BaseAccessor, (T) -> V
}
