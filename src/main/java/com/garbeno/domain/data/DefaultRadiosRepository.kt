/*
 * Serves radios from an in-memory map keyed by id, backed by a local store that the remote source
 * refreshes. findAll asks the remote source, writes any successful result into the local store,
 * then reads the local store and rebuilds the map from it, so callers always get the local store's
 * contents. findById uses only the map and the local store, never the remote source. Public reads
 * run on ioDispatcher.
 */
package com.garbeno.domain.data

import android.content.res.AssetManager
import android.util.Log
import com.garbeno.domain.data.local.AppDatabase
import com.garbeno.domain.data.local.RadiosLocalDataSource
import com.garbeno.domain.data.remote.APIUtils
import com.garbeno.domain.data.remote.RadiosApi
import com.garbeno.domain.data.remote.RadiosRemoteDataSource
import com.garbeno.domain.data.remote.RadiosResponse
import com.garbeno.domain.data.remote.model.asDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.radio.Radio
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class DefaultRadiosRepository internal constructor(
    private val localDataSource: RadiosLocalDataSource,
    private val remoteDataSource: RadiosRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RadiosRepository {
    /**
     * Stays null until cacheRadio first stores a radio; while null, every findAll goes to the
     * remote source even without forceUpdate.
     */
    private var cachedRadios: ConcurrentMap<Long, Radio>? = null
    
    override fun reset() { }
    
    override suspend fun findAll(
        forceUpdate: Boolean
    ): Result<List<Radio>> = withContext(ioDispatcher) {
        // A cache hit is sorted by createdAt because the map keeps no order.
        if (!forceUpdate) cachedRadios?.let { cached ->
            return@withContext Result.success(cached.values.sortedBy { it.createdAt })
        }
    
        // Querying remote data source
        val remoteRadios = remoteDataSource.findAll()
        
        // Writes back new radios to the local data source
        try {
            // A remote failure only skips the write-back; the local read below still
            // runs and supplies the result.
            remoteRadios.onSuccess {
                insert(it.toTypedArray())
            }
        } catch (e: Exception) {
            // Insert failures are only logged, so the local read below still runs.
            Log.e("coroutine", "Exception: ${e.message}", e)
        }
        
        // Querying local data source
        return@withContext localDataSource.findAll().apply {
            // Only a successful local read replaces the cache; a failed read leaves the previous
            // map as it was and is returned unchanged.
            onSuccess {
                refreshCache(it)
            }
        }
    }
    
    override suspend fun refreshAll(): Result<List<Radio>> = withContext(ioDispatcher) {
        // Empties the cache first; findAll(true) then skips the cache anyway and refills it from
        // the local store.
        clear()
        findAll(true)
    }
    
    override suspend fun loadFromAssets(assetManager: AssetManager): Result<List<Radio>> = withContext(ioDispatcher) {
        try {
            val json = APIUtils.getStringFromDataFile(assetManager)
            val response = APIUtils.gson.fromJson(json, RadiosResponse::class.java)
            Result.success(response.radios.map { it.asDomainModel() })
        } catch (e : Exception) {
            // Any read or parse error becomes this same failure without the original exception;
            // parsed radios are neither stored nor cached.
            Result.failure(Exception("Error loading data from assets"))
        }
    }

    override suspend fun postSendEmail(id : Long, params: Map<String, String>) =
        withContext(ioDispatcher) {
            remoteDataSource.postSendEmail(id, params)
        }
            
    override suspend fun findById(
        radioId: Long,
        forceUpdate: Boolean
    ): Result<Radio> = withContext(ioDispatcher) {
        if (!forceUpdate) {
            getRadioWithId(radioId)?.let {
                return@withContext Result.success(it)
            }
        }
    
        // On a miss only the local store is read, and the radio found is added to the cache
        // without clearing other entries.
        return@withContext localDataSource.findById(radioId).apply {
            onSuccess {
                it?.let {
                    cacheRadio(it)
                }
            }
        }
    
    }
    
    override suspend fun insert(radios: Array<Radio>) {
        localDataSource.insert(radios)
    }
    
    /**
     * The cache is not touched, so findById or findAll can still return the deleted radio until
     * the cache is refreshed.
     */
    override suspend fun delete(id: Long) {
        // Deletes the radio from the local data source
        localDataSource.delete(id)
    }
    
    override suspend fun clear() {
        cachedRadios?.clear()
    }
    
    // ********* Utility functions *********
    
    private fun refreshCache(radios: List<Radio>) {
        // Clearing before refilling drops radios that no longer exist locally.
        cachedRadios?.clear()
        radios.forEach {
            cacheRadio(it)
        }
    }
    
    private fun cacheRadio(radio: Radio) {
        if (cachedRadios == null) {
            cachedRadios = ConcurrentHashMap()
        }
        cachedRadios?.let { it[radio.id] = radio }
    }
    
    private fun getRadioWithId(id: Long): Radio? {
        return cachedRadios?.get(id)
    }
    
    companion object {
        /**
         * Leaves ioDispatcher at its Dispatchers.IO default.
         */
        @JvmStatic
        fun createRepository(db : AppDatabase, appId: Long): DefaultRadiosRepository {
            val apiService = RadiosApi.create()
            return DefaultRadiosRepository(
                RadiosLocalDataSource(db),
                RadiosRemoteDataSource(appId, apiService)
            )
        }
    }
}
