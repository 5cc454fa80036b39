/*
 * Display side of navigation: receives the item list and which item to highlight.
 */
package app.navigation

interface NavItemsView {
    fun setNavItems(list: List<NavViewItem>)
    fun setItemSelected(itemIndex: Int, notify: Boolean)
}
