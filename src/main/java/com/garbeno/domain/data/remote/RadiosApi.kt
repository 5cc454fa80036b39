/*
 * Declares the Retrofit service for the radios backend: a companion factory builds an OkHttp
 * client and Retrofit instance on API_BASE_URL, then generates the interface implementation.
 * Endpoints are suspend functions returning Response, so HTTP error statuses do not throw and
 * callers must read the body, which is null on a non-2xx reply.
 */
package com.garbeno.domain.data.remote

import logging.Logger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RadiosApi {

    companion object {
        /**
         * Every call builds a new client and Retrofit instance, and nothing is cached.
         */
        fun create(): RadiosApi {
            val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { msg -> Logger.info("OkHttp", msg) })
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            // Application interceptors run in the order added, so RadiosOkHttpInterceptor sees
            // each request before the logging interceptor, which logs nothing at Level.NONE.
            val client: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(RadiosOkHttpInterceptor())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(APIUtils.API_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(APIUtils.gson))
                .build()
            return retrofit.create(RadiosApi::class.java)
        }
    }

    @GET("applications/{appId}")
    suspend fun getApplicationRadios(
        @Path("appId") appId: Long
    ): Response<RadiosResponse>

    @FormUrlEncoded
    @POST("radios/{id}/sendEmail")
    suspend fun postSendEmail(
        @Path("id") id: Long,
        @FieldMap params: Map<String, String>
    ): Response<BaseResponse>

}
