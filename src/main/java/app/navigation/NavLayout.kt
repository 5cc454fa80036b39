package app.navigation

import android.content.Context
import mz.radio.miramar.R

/**
 * Each navigation style selects the activity layout to inflate.
 */
enum class NavLayout(val layoutRes: Int) {
    SIDE_MENU(R.layout.activity_side_menu),
    BOTTOM_BAR(R.layout.activity_main),
    NONE(R.layout.activity_single_main);

    companion object {
        /** The style in use: the JVM setting nav.layout, else the string resource nav_layout. */
        @JvmStatic
        fun current(context: Context): NavLayout =
            valueOf(System.getProperty("nav.layout") ?: context.getString(R.string.nav_layout))
    }
}
