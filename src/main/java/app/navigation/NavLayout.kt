package app.navigation

import mz.radio.miramar.R

/**
 * Each navigation style selects the activity layout to inflate.
 */
enum class NavLayout(val layoutRes: Int) {
    SIDE_MENU(R.layout.activity_side_menu),
    BOTTOM_BAR(R.layout.activity_main),
    NONE(R.layout.activity_single_main),
}
