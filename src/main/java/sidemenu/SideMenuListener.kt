/*
 * Callback from the side menu; both arguments may be null.
 */
package sidemenu

import app.navigation.NavViewItem

/** Told which side menu row was picked, with the index bound to that row. */
interface SideMenuListener {
    fun onItemSelected(item: NavViewItem?, selectedIndex: Int?)
}
