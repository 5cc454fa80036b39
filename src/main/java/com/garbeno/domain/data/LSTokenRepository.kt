/*
 * Declares a suspending LSToken lookup by stream id, with a nullable result.
 */
package com.garbeno.domain.data

import com.garbeno.domain.data.remote.livestream.LSToken

interface LSTokenRepository {
    suspend fun getLSToken(streamId: Long): LSToken?
}
