/*
 * Chooses the main activity class from a mutable layout setting. Every value but BOTTOM_BAR,
 * including the SIDE_MENU default, gives MainSideMenuActivity. layout must be set before
 * mainActivityClass is called.
 */
package services

import app.navigation.NavLayout
import com.garbeno.abssstations.ui.main.MainActivity
import com.garbeno.abssstations.ui.main.MainSideMenuActivity

/** Picks the main activity for the navigation style the app is set to (res string nav_layout). */
object MainNavigation {
    @JvmStatic
    var layout: NavLayout = NavLayout.SIDE_MENU

    @JvmStatic
    fun mainActivityClass(): Class<*> =
        if (layout == NavLayout.BOTTOM_BAR) MainActivity::class.java else MainSideMenuActivity::class.java
}
