/*
 * Navigation targets named by the server and read back from Room. fromValue never returns null, so
 * a server name that has no constant here always lands on WEB.
 */
package com.garbeno.domain.model

/**
 * Where an app view or a more item leads. VIEW_0 to VIEW_4 select the tab at that index.
 */
enum class DestinationType {
    HOME,
    STATIONS,
    INFO,
    MORE,
    MESSAGE,
    WEB,
    EXTERNAL_WEB,
    TWITTER,
    YOUTUBE,
    FACEBOOK,
    VIDEO,
    VIEW_0,
    VIEW_1,
    VIEW_2,
    VIEW_3,
    VIEW_4;

    companion object {
        /**
         * Matches the name ignoring case ("external_web" gives EXTERNAL_WEB); null or an unknown
         * name gives WEB, which shows its url or nothing.
         */
        @JvmStatic
        fun fromValue(value: String?): DestinationType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: WEB
    }
}
