package com.garbeno.domain.data

interface GeoblockingRepository {
    suspend fun isGeoblocked(streamId: Long): Boolean
    /**
     * Both the ip and the returned map may be null.
     */
    suspend fun isStreamGeoBlocked(streamId: Long, ip: String?): Map<String, String>?
}
