/*
 * Reads, replaces and deletes email field rows, which belong to a message config through config_id
 * rather than to a radio directly.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.radio.EmailField

@Dao
interface EmailFieldDao {
    /**
     * Loading a radio's fields takes two steps: first its message config id, then this lookup.
     */
    @Query("SELECT * FROM email_fields WHERE config_id = :configId")
    fun findByEmailConfig(configId: Long): List<EmailField>
    
    @Query("DELETE FROM email_fields WHERE config_id = :configId")
    fun deleteByConfigId(configId: Long)
    
    @Query("SELECT * FROM email_fields WHERE id = :id")
    fun findById(id: Long): EmailField?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg emailFields: EmailField)

    @Query("DELETE FROM email_fields")
    fun clear()
}
