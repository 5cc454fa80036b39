/*
 * Lets a caller pick a navigation item by index; NavPresenter implements it.
 */
package app.navigation

interface NavItemSelector {
    fun selectItem(index: Int)
}
