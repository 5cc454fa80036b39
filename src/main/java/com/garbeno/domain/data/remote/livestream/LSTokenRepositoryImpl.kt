/*
 * Implements LSTokenRepository by passing the stream id straight to LSTokenApi. Unlike the
 * geoblocking repository, it does not switch dispatcher itself.
 */
package com.garbeno.domain.data.remote.livestream

import com.garbeno.domain.data.LSTokenRepository

class LSTokenRepositoryImpl(
    private val lsTokenApi: LSTokenApi
) : LSTokenRepository {

    companion object {
        @JvmStatic
        fun create(): LSTokenRepositoryImpl {
            return LSTokenRepositoryImpl(LSTokenApi.create())
        }
    }

    override suspend fun getLSToken(streamId: Long): LSToken {
        return lsTokenApi.getLSToken(streamId)
    }
}
