/*
 * Reads, replaces and deletes streaming link rows per radio or by id; unlike the other child DAOs,
 * its lookup by id is a suspend function.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.radio.StreamingLink

@Dao
interface StreamingLinkDao {
    /**
     * Used when a radio is loaded; an empty list means the radio has no links.
     */
    @Query("SELECT * FROM streaming_links WHERE radio_id = :radioId")
    fun findByRadioId(radioId: Long): List<StreamingLink>

    @Query("DELETE FROM streaming_links WHERE radio_id = :radioId")
    fun deleteByRadioId(radioId: Long)
    
    @Throws(Exception::class)
    @Query("SELECT * FROM streaming_links WHERE id = :id")
    suspend fun findById(id: Long): StreamingLink?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg streamingLinks: StreamingLink)

    @Query("DELETE FROM streaming_links")
    fun clear()
}
