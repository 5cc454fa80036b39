/*
 * Sends video watch analytics to a remote API for a given app id. Each call runs on ioDispatcher
 * and turns any thrown exception into a false result, so callers only get a success flag. The
 * dispatcher can be injected. create wires in the API's own instance together with the default
 * Dispatchers.IO.
 */
package com.garbeno.domain.data

import com.garbeno.domain.analytics.CurrentlyWatchingLog
import com.garbeno.domain.analytics.WatchedLog
import com.garbeno.domain.data.remote.VideoAnalyticsApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultVideoAnalyticsRepository(
    private val videoAnalyticsService: VideoAnalyticsApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : VideoAnalyticsRepository {

    override suspend fun postCurrentlyWatching(log: CurrentlyWatchingLog, appId: Long): Boolean {
        // The network call runs on ioDispatcher whatever dispatcher the caller is on, and the
        // Boolean from the try block becomes the method's result.
        return withContext(ioDispatcher) {
            try {
                videoAnalyticsService.postCurrentlyWatching(appId, log)
                true
            } catch (e: Exception) {
                // An exception of any kind maps to false, and the error itself is dropped, so
                // callers cannot tell why it failed.
                false
            }
        }
    }

    override suspend fun deleteCurrentlyWatching(id: String, appId: Long): Boolean {
        return withContext(ioDispatcher) {
            try {
                videoAnalyticsService.deleteCurrentlyWatching(appId, id)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override suspend fun postWatched(log: WatchedLog, appId: Long): Boolean {
        return withContext(ioDispatcher) {
            try {
                videoAnalyticsService.postWatched(appId, log)
                true
            } catch (e: Exception) { false }
        }
    }

    companion object {
        @JvmStatic
        fun create(): DefaultVideoAnalyticsRepository {
            // The API comes from its own factory, and the dispatcher keeps its default of
            // Dispatchers.IO.
            val videoAnalyticsService = VideoAnalyticsApi.create()
            return DefaultVideoAnalyticsRepository(videoAnalyticsService)
        }
    }
}
