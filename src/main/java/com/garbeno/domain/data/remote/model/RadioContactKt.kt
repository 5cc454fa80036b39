@file:JvmName("RadioContactKt")

package com.garbeno.domain.data.remote.model

import com.garbeno.domain.model.ContactType

/**
 * The contact JSON has no radio id, so the caller passes the owning radio's id.
 */
fun com.garbeno.domain.data.remote.model.RadioContact.asDomainModel(radioId: Long): app.radio.RadioContact {
    return app.radio.RadioContact(
        id = id,
        type = ContactType.parse(type),
        value = value,
        radioId = radioId
    )
}
