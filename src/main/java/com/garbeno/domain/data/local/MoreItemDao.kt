/*
 * Reads, replaces and deletes the more item rows of a radio, selecting by radio_id, by id, or the
 * whole table.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.radio.MoreItem

@Dao
interface MoreItemDao {
    @Query("SELECT * FROM more_items WHERE radio_id = :radioId")
    fun findByRadioId(radioId: Long): List<MoreItem>

    /**
     * Removes only that radio's items; other radios keep theirs.
     */
    @Query("DELETE FROM more_items WHERE radio_id = :radioId")
    fun deleteByRadioId(radioId: Long)
    
    @Query("SELECT * FROM more_items WHERE id = :id")
    fun findById(id: Long): MoreItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg moreItems: MoreItem)

    @Query("DELETE FROM more_items")
    fun clear()
}
