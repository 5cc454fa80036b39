/*
 * Converts a remote contact entry into app.radio.RadioContact, parsing its raw type string through
 * ContactType.parse and attaching the owning radio's id.
 */
package com.garbeno.domain.data.remote.model

import com.garbeno.domain.model.ContactType

data class RadioContact(
    val id: Long = 0L,
    val type: String,
    val value: String?
)

fun RadioContact.asDomainModel(radioId: Long): app.radio.RadioContact {
    return app.radio.RadioContact(
        id = id,
        type = ContactType.parse(type),
        value = value,
        radioId = radioId
    )
}
