/*
 * Fetches one application's radios through RadiosApi and maps them to domain Radio objects on the
 * injected dispatcher. findAll reports the outcome as a Result, and postSendEmail reduces its
 * outcome to a Boolean.
 */
package com.garbeno.domain.data.remote

import app.radio.Radio
import com.garbeno.domain.data.remote.model.asDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Facility for fetching Radios from the API.
 */
class RadiosRemoteDataSource(
    private val appId: Long,
    private val radiosService: RadiosApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    // The response body or its radio list can be null, so check and return an empty list.
    // NOTE: The service can also return an empty list which is just fine
    private suspend fun getAllRadiosFromNetwork() = withContext(ioDispatcher) {
        (radiosService.getApplicationRadios(appId).body()?.radios?.map { it.asDomainModel() } ?: emptyList())
    }

    suspend fun findAll(): Result<List<Radio>> = withContext(ioDispatcher) {
        try {
            // Radios are ordered by createdAt ascending, and a non-2xx reply leaves a null body,
            // which becomes a successful empty list rather than a failure.
            Result.success(getAllRadiosFromNetwork().sortedBy { it.createdAt })
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun postSendEmail(id: Long, params: Map<String, String>): Boolean = withContext(ioDispatcher) {
        try {
            val response = radiosService.postSendEmail(id, params).body()
            // Checks the code field inside the response body, not the HTTP status, and an HTTP
            // error leaves the body null, which yields false.
            return@withContext response?.code == 200
        } catch (e: Exception) {
            false
        }
    }
}
