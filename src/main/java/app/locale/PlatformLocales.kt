package app.locale

/**
 * Reads the platform's locales.
 */
interface PlatformLocales {
    /**
     * The locales the user prefers, first the most preferred.
     */
    fun getCurrentLocales(): AppLocaleList

    /**
     * The platform locale for an IETF BCP 47 language tag.
     */
    fun fromLanguageTag(languageTag: String): PlatformLocale
}

/**
 * The locales of the platform the app runs on.
 */
val platformLocales: PlatformLocales = LocaleProvider()
