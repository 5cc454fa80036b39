/*
 * Holds the suspending queries for the radios table itself; linked rows live in the other DAOs and
 * are attached by the data source.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.radio.Radio

@Dao
abstract class RadioDao {
    /**
     * Returns null rather than throwing when no radio has the id.
     */
    @Throws(Exception::class)
    @Query("SELECT * FROM radios WHERE id = :radioId")
    abstract suspend fun findById(radioId: Long): Radio?

    @Query("DELETE FROM radios WHERE id = :radioId")
    abstract suspend fun deleteById(radioId: Long): Int

    /**
     * There is no ORDER BY here, so any sorting is left to the caller.
     */
    @Throws(Exception::class)
    @Query("SELECT * FROM radios")
    abstract suspend fun findAll(): List<Radio>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg radios: Radio)

    @Query("DELETE FROM radios")
    abstract suspend fun clear()
}
