/*
 * Loads and saves complete radios with all their linked rows by combining the per-table DAOs
 * inside Room transactions; reads fill the lists of a fetched radio, and writes store radio rows
 * before their linked rows.
 */
package com.garbeno.domain.data.local

import androidx.room.withTransaction
import app.radio.Radio

internal class RadiosLocalDataSource(private val db: AppDatabase) {

    // Loads the rows linked to the radio and attaches them to it.
    private fun getAndApplyRadioDetails(radio: Radio) {
        radio.contacts = db.contactsDao.findByRadioId(radio.id)
        radio.streamingLinks = db.streamingLinkDao.findByRadioId(radio.id)
        radio.messageConfig = db.messageConfigDao.findByRadioId(radio.id)
        // Email fields are keyed by the config id, so they can only be loaded once the config is
        // known; a radio with no config gets none.
        radio.messageConfig?.let {
            it.emailFields = db.emailFieldDao.findByEmailConfig(it.id)
        }
        radio.moreItems = db.moreItemDao.findByRadioId(radio.id)
        radio.appViews = db.appViewDao.findByRadioId(radio.id)
    }

    suspend fun delete(radioId: Long) {
        db.withTransaction {
            db.radioDao.deleteById(radioId)
        }
    }

    /**
     * A missing radio becomes a failure carrying the id, and exceptions from the queries are
     * caught inside the transaction, so they reach callers as a failed Result.
     */
    suspend fun findById(radioId: Long): Result<Radio> = db.withTransaction {
        try {
            val radio = db.radioDao.findById(radioId)
            if (radio != null) {
                getAndApplyRadioDetails(radio)
                return@withTransaction Result.success(radio)
            } else {
                return@withTransaction Result.failure(Exception("Error finding radio with id: $radioId"))
            }
        } catch (e: Exception) {
            return@withTransaction Result.failure(e)
        }
    }

    suspend fun findAll(): Result<List<Radio>> = db.withTransaction {
        try {
            val radios = db.radioDao.findAll()
            // Sorted by createdAt ascending: radios created at 5 and 2 come back as 2, then 5.
            val sortedRadios = radios.sortedBy { it.createdAt }
            
            for (radio in sortedRadios) {
                getAndApplyRadioDetails(radio)
            }
            
            Result.success(sortedRadios)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Runs in one transaction, so an exception from any insert rolls back every row written by
     * this call; REPLACE overwrites rows that share a key.
     */
    suspend fun insert(radios: Array<Radio>) = db.withTransaction {
        db.radioDao.insert(*radios)
        for (radio in radios) {
            db.contactsDao.insert(*radio.contacts.toTypedArray())
            db.streamingLinkDao.insert(*radio.streamingLinks.toTypedArray())
            db.appViewDao.insert(*radio.appViews.toTypedArray())
            db.moreItemDao.insert(*radio.moreItems.toTypedArray())
            radio.messageConfig?.let {
                db.messageConfigDao.insert(it)
                db.emailFieldDao.insert(*it.emailFields.toTypedArray())
            }
        }
    }
}
