/*
 * Declares the Retrofit interface that fetches a token for a stream and builds its implementation.
 * create() sets up an OkHttp client with a silent logging interceptor and 30 s connect and 60 s
 * read timeouts. It then builds Retrofit on APIUtils.LSTOKEN_BASE_URL with the shared
 * APIUtils.gson converter, which maps the JSON body into LSToken.
 */
package com.garbeno.domain.data.remote.livestream

import com.garbeno.domain.data.remote.APIUtils
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

interface LSTokenApi {

    companion object {
        fun create(): LSTokenApi {
            val logger = HttpLoggingInterceptor { message -> Logger.info("OkHttp", message) }
            logger.level = HttpLoggingInterceptor.Level.NONE

            val client = OkHttpClient.Builder()
                .addInterceptor(logger)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()

            return Retrofit.Builder()
                .baseUrl(APIUtils.LSTOKEN_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(APIUtils.gson))
                .build()
                .create(LSTokenApi::class.java)
        }
    }

    /**
     * streamId is put into the path, so 42 gives apps/token/streams/42 relative to the base URL.
     */
    @GET("apps/token/streams/{streamId}")
    suspend fun getLSToken(
        @Path("streamId") streamId: Long
    ): LSToken
}
