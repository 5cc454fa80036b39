/*
 * Declares the watch-analytics operations. Each takes an app id and returns a Boolean, and
 * DefaultVideoAnalyticsRepository sets it to false on any exception.
 */
package com.garbeno.domain.data

import com.garbeno.domain.analytics.CurrentlyWatchingLog
import com.garbeno.domain.analytics.WatchedLog

interface VideoAnalyticsRepository {
    suspend fun postCurrentlyWatching(log: CurrentlyWatchingLog, appId: Long) : Boolean
    suspend fun deleteCurrentlyWatching(id: String, appId: Long) : Boolean
    suspend fun postWatched(log: WatchedLog, appId: Long) : Boolean
}
