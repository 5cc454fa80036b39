/*
 * Sends a finished-viewing record to the video analytics repository from a background WorkManager
 * job. start writes the playback fields, including both start and end timestamps, into the
 * request's input Data and enqueues a one-time request. doWork reads each key back, builds a
 * WatchedLog and posts it with appId. Unlike the currently-watching job, no id is passed, so the
 * log carries only the playback fields. The repository's boolean picks success or failure, and
 * thrown exceptions become success.
 */
package com.garbeno.domain.data.remote.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garbeno.domain.analytics.WatchedLog
import logging.Logger
import core.DomainServiceLocator

class WatchedWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {

        @JvmStatic
        fun start(
            context: Context,
            appId: Long,
            source: String,
            contentId: String,
            streamId: String?,
            startTimestamp: Long,
            endTimestamp: Long,
            url: String?
        ) {
            // These key names must match the ones read in doWork. A null streamId or url is stored
            // as a null entry and read back as null.
            val input = workDataOf(
                "appId" to appId,
                "source" to source,
                "contentId" to contentId,
                "streamId" to streamId,
                "startTimestamp" to startTimestamp,
                "endTimestamp" to endTimestamp,
                "url" to url
            )

            val request = OneTimeWorkRequestBuilder<WatchedWorker>()
                .setInputData(input)
                .build()

            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // A missing appId becomes 0 rather than failing the work.
            val appId = inputData.getLong("appId", 0L)
            // A missing source or contentId makes !! throw, and the catch turns that into success,
            // dropping the record.
            val source = inputData.getString("source")!!
            val contentId = inputData.getString("contentId")!!
            val streamId = inputData.getString("streamId")
            // Each fallback reads the clock separately and converts milliseconds to seconds, so
            // 12_345 ms gives 12. If both keys were absent, the two values usually match and give
            // a zero-length span.
            val startTimestamp =
                inputData.getLong("startTimestamp", System.currentTimeMillis() / 1000L)
            val endTimestamp =
                inputData.getLong("endTimestamp", System.currentTimeMillis() / 1000L)
            val url = inputData.getString("url")

            val watchedLog = WatchedLog(
                source,
                contentId,
                streamId,
                startTimestamp,
                endTimestamp,
                url
            )

            if (DomainServiceLocator.videoAnalyticsRepository
                    .postWatched(watchedLog, appId)
            ) {
                Logger.d("VAWorker", "WatchedWorker: $watchedLog")
                Result.success()
            } else {
                Logger.d("VAWorker", "WatchedWorker: FAILURE $watchedLog")
                // Result.failure ends this request without a retry, so the watched record is not
                // posted again by it.
                Result.failure()
            }

        } catch (e: Exception) {
            // An exception still ends the work as successful
            Logger.d("VAWorker", "WatchedWorker: exception $e")
            Result.success()
        }
    }
}
