/*
 * Exposes RadiosApi.create as a static factory that returns a newly built service on every call.
 */
package com.garbeno.domain.data.remote

/**
 * Provider for RadiosApi that creates a fully configured instance.
 */
object RadiosApiProvider {
    /**
     * Creates and configures a RadiosApi instance.
     * @return Configured RadiosApi instance
     */
    @JvmStatic
    fun createRadiosApi(): RadiosApi {
        return RadiosApi.create()
    }
}
