package com.garbeno.domain.data

interface GeoblockingRepository {
    suspend fun isGeoblocked(appId: Long): Boolean
    /**
     * Both the stream id and the returned map may be null.
     */
    suspend fun isStreamGeoBlocked(appId: Long, id: String?): Map<String, String>?
}
