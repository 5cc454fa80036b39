/*
 * Wraps a platform locale and compares, hashes and prints it by language tag, so two instances
 * with the same tag are equal.
 */
package app.locale

class AppLocale(private val platformLocale: PlatformLocale) {
  fun getPlatformLocale() = platformLocale
  fun getLanguageTag() = platformLocale.getLanguageTag()

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is AppLocale) return false
    if (this === other) return true
    return getLanguageTag() == other.getLanguageTag()
  }

  override fun hashCode() = getLanguageTag().hashCode()

  override fun toString() = getLanguageTag()

  companion object {
    // Returns the first entry of the current locale list from platformLocales.
    fun getCurrent(): AppLocale = platformLocales.getCurrentLocales().get(0)
  }

  constructor(languageTag: String) : this(platformLocales.fromLanguageTag(languageTag))
}
