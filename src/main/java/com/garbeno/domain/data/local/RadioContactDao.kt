/*
 * Reads, replaces and deletes radio contact rows: all of them, one by id, or the list belonging to
 * one radio.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.radio.RadioContact

@Dao
interface RadioContactDao {
    /**
     * An unknown radio id yields an empty list, not null, so callers need no null check.
     */
    @Query("SELECT * FROM radio_contacts WHERE radio_id = :radioId")
    fun findByRadioId(radioId: Long): List<RadioContact>

    @Query("DELETE FROM radio_contacts WHERE radio_id = :radioId")
    fun deleteByRadioId(radioId: Long)
    
    @Query("SELECT * FROM radio_contacts WHERE id = :id")
    fun findById(id: Long): RadioContact?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg contacts: RadioContact)

    @Query("DELETE FROM radio_contacts")
    fun clear()
}
