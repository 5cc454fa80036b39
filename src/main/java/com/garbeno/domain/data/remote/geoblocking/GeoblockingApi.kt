/*
 * Declares the Retrofit interface for the geoblocking lookup and builds its implementation.
 * create() sets up an OkHttp client with a logging interceptor and 30 s connect and 60 s read
 * timeouts. It then builds Retrofit on APIUtils.GEOBLOCKING_BASE_URL with the shared APIUtils.gson
 * converter. The single endpoint returns the JSON body as a flat string map.
 */
package com.garbeno.domain.data.remote.geoblocking

import com.garbeno.domain.data.remote.APIUtils
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface GeoblockingApi {

    companion object {
        /**
         * Each call builds a new client and Retrofit instance; nothing is cached here.
         */
        fun create(): GeoblockingApi {
            val logger = HttpLoggingInterceptor { message -> Logger.info("OkHttp", message) }
            // At NONE the interceptor writes nothing; raising the level sends OkHttp lines to
            // Logger.info under tag OkHttp.
            logger.level = HttpLoggingInterceptor.Level.NONE

            val client = OkHttpClient.Builder()
                .addInterceptor(logger)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

            return Retrofit.Builder()
                .baseUrl(APIUtils.GEOBLOCKING_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(APIUtils.gson))
                .build()
                .create(GeoblockingApi::class.java)
        }
    }

    /**
     * Retrofit leaves a null ip out of the query string, so only streamId is sent.
     */
    @GET("geoblocking")
    suspend fun checkIfIsGeoblocked(
        @Query("streamId") streamId: Long,
        @Query("ip") ip: String?
    ): Map<String, String>
}
