/*
 * Returns the DAO's result for the id, or null when the DAO throws any exception.
 */
package com.garbeno.domain.data

import app.radio.StreamingLink
import com.garbeno.domain.data.local.StreamingLinkDao

class StreamingLinkDataSourceImpl(
    private val streamingLinkDao: StreamingLinkDao
) : StreamingLinkDataSource {
    override suspend fun findById(id: Long): StreamingLink? {
        return try {
            streamingLinkDao.findById(id)
        } catch (e: Exception) {
            null
        }
    }
}
