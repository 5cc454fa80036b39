/*
 * Hands out an LSTokenApi, building a fresh one on each call.
 */
package com.garbeno.domain.data.remote.livestream

object LSTokenApiHolder {

    @JvmStatic
    fun provideLSTokenApi(): LSTokenApi {
        return LSTokenApi.create()
    }
}
