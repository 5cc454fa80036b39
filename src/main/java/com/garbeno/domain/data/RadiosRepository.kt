package com.garbeno.domain.data

import android.content.res.AssetManager
import app.radio.Radio2

interface RadiosRepository {
    suspend fun refreshAll(): Result<List<Radio2>>
    suspend fun findAll(forceRefresh: Boolean = false): Result<List<Radio2>>
    /**
     * A successful Result may still hold null, so callers check both failure and absence.
     */
    suspend fun findById(id: Long, forceRefresh: Boolean = false): Result<Radio2?>

    /**
     * Load radios from the assets
     */
    suspend fun loadFromAssets(assetManager: AssetManager): Result<List<Radio2>>

    /**
     * Post an email send request for the given app.
     */
    suspend fun postSendEmail(appId: Long, params: Map<String, String>): Boolean

    /**
     * Delete a radio by radio id.
     */
    suspend fun delete(id: Long)

    /**
     * Insert radios.
     */
    suspend fun insert(radios: Array<Radio2>)

    /**
     * Unlike clear, reset is not suspending and can be called outside a coroutine.
     */
    fun reset()

    suspend fun clear()
}
