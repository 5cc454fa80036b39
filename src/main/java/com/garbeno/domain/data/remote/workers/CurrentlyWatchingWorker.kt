/*
 * Posts a currently-watching record to the video analytics repository from a background
 * WorkManager job. start packs the playback fields into the request's input Data under string keys
 * and enqueues a one-time request. Later, doWork reads the same keys back, rebuilds a
 * CurrentlyWatchingLog and hands it to the repository together with appId. The keys written in
 * start and read in doWork must stay identical, since a renamed key reads as absent. The
 * repository's boolean decides between success and failure, and a thrown exception is turned into
 * success.
 */
package com.garbeno.domain.data.remote.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garbeno.domain.analytics.CurrentlyWatchingLog
import logging.Logger
import core.DomainServiceLocator

class CurrentlyWatchingWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {

        @JvmStatic
        fun start(
            context: Context,
            appId: Long,
            id: String,
            source: String,
            contentId: String,
            streamId: String?,
            startTimestamp: Long,
            url: String?
        ) {
            // A null streamId or url is stored as a null entry, which doWork reads back as null
            // rather than failing.
            val input = workDataOf(
                "id" to id,
                "appId" to appId,
                "source" to source,
                "contentId" to contentId,
                "streamId" to streamId,
                "startTimestamp" to startTimestamp,
                "url" to url
            )

            val request = OneTimeWorkRequestBuilder<CurrentlyWatchingWorker>()
                .setInputData(input)
                .build()

            // The request has no constraints or backoff settings. Each call enqueues a separate
            // unnamed request, so repeated calls post repeated records.
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // The !! on id, source and contentId throws when a key is missing. The catch then
            // reports success, so the record is dropped without a retry.
            val id = inputData.getString("id")!!
            val appId = inputData.getLong("appId", 0L)
            val source = inputData.getString("source")!!
            val contentId = inputData.getString("contentId")!!
            val streamId = inputData.getString("streamId")
            // The fallback is the current time in whole seconds and is used only when the key is
            // absent. For example, 12_345 ms becomes 12.
            val startTimestamp =
                inputData.getLong("startTimestamp", System.currentTimeMillis() / 1000L)
            val url = inputData.getString("url")

            val currentlyWatching = CurrentlyWatchingLog(
                id,
                source,
                contentId,
                streamId,
                startTimestamp,
                url
            )

            if (DomainServiceLocator.videoAnalyticsRepository
                    .postCurrentlyWatching(currentlyWatching, appId)
            ) {
                Logger.d("VAWorker", "CurrentlyWatching $currentlyWatching")

                Result.success()
            } else {
                Logger.d("VAWorker", "WatchedWorker: FAILURE $currentlyWatching")

                // Result.failure ends this request without a retry, so the record is not posted
                // again by it.
                Result.failure()
            }

        } catch (e: Exception) {
            // An exception still ends the work as successful
            Logger.d("VAWorker", "CurrentlyWatching: Exception: $e")
            Result.success()
        }
    }
}
