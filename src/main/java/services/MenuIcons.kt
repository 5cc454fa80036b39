/*
 * The list index is the bar position, so position 2 shows menu_icon_2; there are icons for five
 * positions.
 */
package services

import mz.radio.miramar.R

/**
 * Icons of the bottom bar buttons, by position.
 */
object MenuIcons {
    @JvmField
    val icons: List<Int> = listOf(
        R.drawable.menu_icon_0,
        R.drawable.menu_icon_1,
        R.drawable.menu_icon_2,
        R.drawable.menu_icon_3,
        R.drawable.menu_icon_4,
    )
}
