/*
 * Deletes a currently-watching record through the video analytics repository in a background
 * WorkManager job. start stores id and appId in the input Data and enqueues a one-time request.
 * doWork then reads them back under the same keys and calls deleteCurrentlyWatching. A true result
 * ends the work successfully, false ends it as failed, and an exception is reported as success.
 */
package com.garbeno.domain.data.remote.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import logging.Logger
import core.DomainServiceLocator

class DeleteWatchingWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {

        @JvmStatic
        fun start(context: Context, id: String, appId: Long) {
            val input = workDataOf(
                "id" to id,
                "appId" to appId
            )

            val request = OneTimeWorkRequestBuilder<DeleteWatchingWorker>()
                .setInputData(input)
                .build()

            // Each call enqueues a separate unnamed request, so calling start twice for one id
            // runs two deletes.
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // A missing id throws into the catch, which reports success and drops the delete. appId
            // falls back to 0.
            val id = inputData.getString("id")!!
            val appId = inputData.getLong("appId", 0L)

            if (DomainServiceLocator.videoAnalyticsRepository
                    .deleteCurrentlyWatching(id, appId)
            ) {
                Logger.d("VAWorker", "DeleteWatchingWorker: $id, appId: $appId")
                Result.success()
            } else {
                Logger.d("VAWorker", "DeleteWatchingWorker: FAILURE: $id, appId: $appId")
                // Failure stops this request without retrying, so the delete is not attempted
                // again by it.
                Result.failure()
            }

        } catch (e: Exception) {
            // An exception still ends the work as successful
            Logger.d("VAWorker", "DeleteWatchingWorker: Exception: $e")
            Result.success()
        }
    }
}
