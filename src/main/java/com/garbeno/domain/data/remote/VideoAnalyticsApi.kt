/*
 * Declares the Retrofit service that reports video watching analytics: a companion factory builds
 * a client and Retrofit instance on VIDEO_ANALYTICS_API_BASE_URL. The endpoints post watch logs as
 * JSON bodies serialized by the shared lenient Gson, or delete a currently watching entry by its
 * string ID, which is percent-encoded into the path. Every endpoint returns Response of Unit, so
 * the reply body is discarded and HTTP error statuses do not throw, and callers must check the
 * status themselves.
 */
package com.garbeno.domain.data.remote

import com.garbeno.domain.analytics.CurrentlyWatchingLog
import com.garbeno.domain.analytics.WatchedLog
import logging.Logger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface VideoAnalyticsApi {

    companion object {
        /**
         * Builds a fresh client and Retrofit instance on every call.
         */
        fun create(): VideoAnalyticsApi {
            val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { msg -> Logger.info("OkHttp", msg) })
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            // Unlike RadiosApi, only the logging interceptor is added, and it logs nothing at
            // Level.NONE, so requests go out unchanged. The connect timeout is 30 seconds and the
            // read timeout is 60.
            val client: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(APIUtils.VIDEO_ANALYTICS_API_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(APIUtils.gson))
                .build()
            return retrofit.create(VideoAnalyticsApi::class.java)
        }
    }

    /**
     * Sends a 'currently watching' analytics log for a video.
     *
     * @param appId The application ID.
     * @param log The log to send.
     * @return A Retrofit Response of Unit (no body).
     */
    @POST("apps/{appId}/analytics/currently_watching")
    suspend fun postCurrentlyWatching(
        @Path("appId") appId: Long,
        @Body log: CurrentlyWatchingLog
    ): Response<Unit>

    /**
     * Sends a 'watched' analytics log for a video.
     *
     * @param appId The application ID.
     * @param log The log to send.
     * @return A Retrofit Response of Unit (no body).
     */
    @POST("apps/{appId}/analytics/watched")
    suspend fun postWatched(
        @Path("appId") appId: Long,
        @Body log: WatchedLog
    ): Response<Unit>

    /**
     * Deletes a 'currently watching' log entry.
     *
     * @param appId The application ID.
     * @param id The ID of the watch log to delete.
     * @return A Retrofit Response of Unit (no body).
     */
    @DELETE("apps/{appId}/analytics/currently_watching/{id}")
    suspend fun deleteCurrentlyWatching(
        @Path("appId") appId: Long,
        @Path("id") id: String
    ): Response<Unit>
}
