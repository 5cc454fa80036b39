package com.garbeno.domain.data.remote

/**
 * Body of radios/{id}/sendEmail; code 200 means the message was accepted.
 */
data class BaseResponse(
    val code: Int
)
