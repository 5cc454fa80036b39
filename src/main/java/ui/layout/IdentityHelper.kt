/*
 * identity returns its Int argument unchanged, whatever type T is given.
 */
package ui.layout

class IdentityHelper<T> {

    companion object {
        @JvmStatic
        fun <T> identity(value: Int): Int {
            return value
        }
    }
}
