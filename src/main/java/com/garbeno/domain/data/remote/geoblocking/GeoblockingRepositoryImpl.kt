/*
 * Implements GeoblockingRepository on top of GeoblockingApi and runs each network call on an
 * injectable dispatcher, which is IO by default. isGeoblocked reduces the response to a blocked
 * flag without an ip. isStreamGeoBlocked passes the optional ip and returns the raw map.
 */
package com.garbeno.domain.data.remote.geoblocking

import com.garbeno.domain.data.GeoblockingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeoblockingRepositoryImpl(
    private val geoblockingService: GeoblockingApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : GeoblockingRepository {

    companion object {
        @JvmStatic
        fun create(): GeoblockingRepositoryImpl {
            return GeoblockingRepositoryImpl(GeoblockingApi.create())
        }
    }

    override suspend fun isGeoblocked(streamId: Long): Boolean {
        return withContext(ioDispatcher) {
            val result = geoblockingService.checkIfIsGeoblocked(streamId, null)
            // A missing "block" entry counts as blocked
            result["block"]?.toBoolean() ?: true
        }
    }

    override suspend fun isStreamGeoBlocked(
        streamId: Long,
        ip: String?
    ): Map<String, String> {
        return withContext(ioDispatcher) {
            geoblockingService.checkIfIsGeoblocked(streamId, ip)
        }
    }
}
