package app.locale

/**
 * A locale of the platform the app runs on.
 */
interface PlatformLocale {
    /**
     * The locale's IETF BCP 47 language tag, such as "en-US".
     */
    fun getLanguageTag(): String
}
