/*
 * Hands out a GeoblockingApi, building a fresh one on each call.
 */
package com.garbeno.domain.data.remote.geoblocking

object GeoblockingApiHolder {

    @JvmStatic
    fun provideGeoblockingApi(): GeoblockingApi {
        return GeoblockingApi.create()
    }
}
