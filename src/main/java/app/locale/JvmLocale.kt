/*
 * Adapts java.util.Locale to PlatformLocale, reporting its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

internal class JvmLocale(val javaLocale: Locale) : PlatformLocale {
    override fun getLanguageTag(): String = javaLocale.toLanguageTag()
}
