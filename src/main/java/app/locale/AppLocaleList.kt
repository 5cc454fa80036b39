/*
 * Wraps an AppLocale list with index access; an index outside the list throws.
 */
package app.locale

/**
 * An ordered list of locales, first the most preferred.
 */
class AppLocaleList(private val localeList: List<AppLocale>) {
    operator fun get(i: Int): AppLocale = localeList[i]
}
