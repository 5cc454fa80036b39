/*
 * Declares a suspending lookup of one streaming link by id, with a nullable result.
 */
package com.garbeno.domain.data

import app.radio.StreamingLink

interface StreamingLinkDataSource {
    suspend fun findById(id: Long) : StreamingLink?
}
