/*
 * Carries the token response that Gson builds from the token endpoint.
 */
package com.garbeno.domain.data.remote.livestream

data class LSToken(
    val token: String,
    val cid: String,
    val timestamp: Long
)
