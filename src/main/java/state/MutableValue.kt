/*
 * A plain box; reading or replacing the value notifies no one.
 */
package state

/**
 * A holder of one value that can be read and replaced.
 */
class MutableValue<T>(var value: T)

fun <T> mutableValueOf(value: T): MutableValue<T> = MutableValue(value)
