/*
 * Supplies JVM locales: the current list holds only the default locale, and tags are parsed by
 * Locale.forLanguageTag.
 */
package app.locale

import java.util.Locale

class LocaleProvider : PlatformLocales {
  override fun getCurrentLocales(): AppLocaleList {
    val defaultLocale = Locale.getDefault()
    return AppLocaleList(listOf(AppLocale(JvmLocale(defaultLocale))))
  }

  override fun fromLanguageTag(languageTag: String): PlatformLocale {
    return JvmLocale(Locale.forLanguageTag(languageTag))
  }
}
