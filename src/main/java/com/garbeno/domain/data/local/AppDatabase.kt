/*
 * Declares the Room database that stores radios and the rows linked to them, exposes one DAO per
 * table, and builds the database from a context.
 */
package com.garbeno.domain.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garbeno.domain.model.DestinationConverter
import app.radio.AppView
import app.radio.EmailField
import app.radio.MessageConfig
import app.radio.MoreItem
import app.radio.Radio
import app.radio.RadioContact
import app.radio.StreamingLink

@Database(
    entities = [
        Radio::class,
        AppView::class,
        RadioContact::class,
        EmailField::class,
        MessageConfig::class,
        StreamingLink::class,
        MoreItem::class,
    ],
    version = 3,
    exportSchema = false
)
/**
 * Custom column types are converted through these two classes.
 */
@TypeConverters(DbConverters::class, DestinationConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val radioDao: RadioDao
    abstract val appViewDao: AppViewDao
    abstract val contactsDao: RadioContactDao
    abstract val emailFieldDao: EmailFieldDao
    abstract val messageConfigDao: MessageConfigDao
    abstract val streamingLinkDao: StreamingLinkDao
    abstract val moreItemDao: MoreItemDao

    companion object {
        /**
         * Each call builds a new database object, and applicationContext keeps it from holding an
         * activity; with no migrations defined, a schema version change drops and recreates every
         * table, losing stored radios.
         */
        @JvmStatic
        fun create(context: Context): AppDatabase = Room
            .databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "app_database.db"
            )
            .fallbackToDestructiveMigration()
            .build()
    }
}
