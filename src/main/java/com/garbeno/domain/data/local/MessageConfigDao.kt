/*
 * Reads, replaces and deletes message config rows, which hang off a radio through radio_id.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.radio.MessageConfig

@Dao
interface MessageConfigDao {
    /**
     * Returns a single config or null; if several rows share the radio id, only the first returned
     * row is used.
     */
    @Query("SELECT * FROM message_configs WHERE radio_id = :radioId")
    fun findByRadioId(radioId: Long): MessageConfig?

    @Query("DELETE FROM message_configs WHERE radio_id = :radioId")
    fun deleteByRadioId(radioId: Long)
    
    @Query("SELECT * FROM message_configs WHERE id = :id")
    fun findById(id: Long): MessageConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg messageConfigs: MessageConfig)

    @Query("DELETE FROM message_configs")
    fun clear()
}
