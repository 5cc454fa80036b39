/*
 * Exposes VideoAnalyticsApi.create as a static factory, so each call returns a newly built service
 * instance.
 */
package com.garbeno.domain.data.remote

/**
 * Provider for VideoAnalyticsApi that creates a fully configured instance.
 */
object VideoAnalyticsApiProvider {
    /**
     * Creates and configures a VideoAnalyticsApi instance.
     * @return Configured VideoAnalyticsApi instance
     */
    @JvmStatic
    fun createVideoAnalyticsApi(): VideoAnalyticsApi {
        return VideoAnalyticsApi.create()
    }
}
