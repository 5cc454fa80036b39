/*
 * Reads, replaces and deletes app view rows: all of them, one by id, or those tied to one radio
 * through radio_id.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.radio.AppView

@Dao
interface AppViewDao {
    @Query("SELECT * FROM app_views WHERE radio_id = :radioId")
    fun findByRadioId(radioId: Long): List<AppView>

    @Query("DELETE FROM app_views WHERE radio_id = :radioId")
    fun deleteByRadioId(radioId: Long)
    
    @Query("SELECT * FROM app_views WHERE id = :id")
    fun findById(id: Long): AppView?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg appViews: AppView)

    /**
     * Empties the table for all radios at once.
     */
    @Query("DELETE FROM app_views")
    fun clear()
}
