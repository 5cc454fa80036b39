/*
 * Maps server flags to Boolean: 2 and -1 give true, 0 false.
 */
package util

/**
 * The servers send flags as integers: any non-zero value is true.
 */
object IntBooleanConverter {
    @JvmStatic
    fun toBoolean(value: Int): Boolean = value != 0
}
