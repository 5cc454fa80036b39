/*
 * Rebuilds every outgoing request with the APIUtils key header before passing it on; header()
 * replaces any earlier value of that name.
 */
package com.garbeno.domain.data.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the API key with every request to the radios server.
 */
class RadiosOkHttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(APIUtils.X_AUTHORIZATION_TAG, APIUtils.API_KEY).build())
}
