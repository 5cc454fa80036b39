/*
 * Float helpers for dp values that keep equal values hashing alike: areEqual(NaN, NaN) is true.
 */
package unit

/**
 * Equality and hash of dp values held as Float. Equality compares the bits, as boxed Floats do:
 * NaN equals NaN and 0 differs from -0, so it agrees with [hash].
 */
object DpValue {
    fun areEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    fun hash(value: Float): Int = value.hashCode()
}
