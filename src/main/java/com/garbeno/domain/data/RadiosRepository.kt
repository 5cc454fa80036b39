package com.garbeno.domain.data

import android.content.res.AssetManager
import app.radio.Radio

interface RadiosRepository {
    suspend fun refreshAll(): Result<List<Radio>>
    suspend fun findAll(forceUpdate: Boolean = false): Result<List<Radio>>
    /**
     * A successful Result may still hold null, so callers check both failure and absence.
     */
    suspend fun findById(radioId: Long, forceUpdate: Boolean = false): Result<Radio?>

    /**
     * Load radios from the assets
     */
    suspend fun loadFromAssets(assetManager: AssetManager): Result<List<Radio>>

    /**
     * Post an email send request for the given radio.
     */
    suspend fun postSendEmail(id: Long, params: Map<String, String>): Boolean

    /**
     * Delete a radio by radio id.
     */
    suspend fun delete(id: Long)

    /**
     * Insert radios.
     */
    suspend fun insert(radios: Array<Radio>)

    /**
     * Unlike clear, reset is not suspending and can be called outside a coroutine.
     */
    fun reset()

    suspend fun clear()
}
