package com.garbeno.domain.data.remote.model

/**
 * Raw contact. The type string is parsed into ContactType during mapping.
 */
data class RadioContact(
    val id: Long = 0L,
    val type: String,
    val value: String?
)
