/*
 * Contact kinds named by the server. parse never returns null: a null name also gives NONE, so
 * callers only have to handle NONE.
 */
package com.garbeno.domain.model

/**
 * The declaration order is the order in which the Info screen lists contacts.
 */
enum class ContactType {
    PHONE,
    EMAIL,
    WHATSAPP,
    INFO_WEB,
    WEB,
    NONE;

    companion object {
        /**
         * Matches the name ignoring case ("whatsapp" gives WHATSAPP); an unknown name gives NONE.
         */
        @JvmStatic
        fun parse(value: String?): ContactType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
