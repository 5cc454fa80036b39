/*
 * Holds the data-layer objects as lateinit properties with private setters, so only init can
 * assign them. Reading any of them before init throws UninitializedPropertyAccessException. A
 * second init builds a new database and replaces every object.
 */
package core

import android.content.Context
import com.garbeno.domain.data.DefaultRadiosRepository
import com.garbeno.domain.data.DefaultVideoAnalyticsRepository
import com.garbeno.domain.data.RadiosRepository
import com.garbeno.domain.data.StreamPairManager
import com.garbeno.domain.data.StreamingLinkDataSource
import com.garbeno.domain.data.StreamingLinkDataSourceImpl
import com.garbeno.domain.data.VideoAnalyticsRepository
import com.garbeno.domain.data.local.AppDatabase

/**
 * Builds the data layer once per init: the Room database, the radios repository (for the app
 * APP_ID), the stream pairs, the streaming link source and the video analytics repository. init
 * runs before app.services.ServiceLocator.init, which is handed this object.
 */
object DomainServiceLocator {
    /**
     * The app id that the radios repository is created for.
     */
    const val APP_ID = 10L

    lateinit var radiosRepository: RadiosRepository
        private set
    lateinit var streamPairManager: StreamPairManager
        private set
    lateinit var streamingLinkDataSource: StreamingLinkDataSource
        private set
    lateinit var videoAnalyticsRepository: VideoAnalyticsRepository
        private set

    @JvmStatic
    fun init(context: Context) {
        // One database serves both the radios repository and the streaming link DAO, so both work
        // on the same stored data.
        val db = AppDatabase.create(context)
        radiosRepository = DefaultRadiosRepository.createRepository(db, APP_ID)
        streamPairManager = StreamPairManager()
        streamingLinkDataSource = StreamingLinkDataSourceImpl(db.streamingLinkDao)
        videoAnalyticsRepository = DefaultVideoAnalyticsRepository.create()
    }
}
