/*
 * Holds app-wide services, each built lazily on first read and then kept for the life of the
 * process. init must run first. It stores the application context, the unique id and the domain
 * locator, and sets up AppConfig. Every lazy property calls checkInitialized, which throws if init
 * never ran. Some services come straight from the domain locator; others are built here and wired
 * together. For example, both EventReporters share the tracker, and the stream link source uses
 * the geoblocking repository.
 */
package app.services

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.livestream.LivestreamTokenizer
import app.livestream.TokenizedDataSource
import app.playback.StreamLinkMediaItemSource
import app.radio.RadioStateManager
import com.garbeno.domain.analytics.Tracker
import com.garbeno.domain.data.GeoblockingRepository
import com.garbeno.domain.data.LSTokenRepository
import com.garbeno.domain.data.RadiosRepository
import com.garbeno.domain.data.StreamPairManager
import com.garbeno.domain.data.remote.geoblocking.GeoblockingRepositoryImpl
import com.garbeno.domain.data.remote.livestream.LSTokenRepositoryImpl
import compat.DrawableLoader
import core.DomainServiceLocator
import utils.AppConfig

/**
 * Only the application context is stored (see init), so this static object never holds an
 * Activity.
 */
@SuppressLint("StaticFieldLeak", "UnsafeOptInUsageError")
object ServiceLocator {

    private lateinit var context: Context
    private lateinit var uniqueId: String
    private lateinit var domainServiceLocator: DomainServiceLocator

    /**
     * Only context is tested, because init assigns all three fields together.
     */
    private fun checkInitialized() {
        if (!::context.isInitialized) {
            throw RuntimeException("ServiceLocator not initialized. Context == null")
        }
    }

    @JvmStatic
    fun init(context: Context, uniqueId: String, domainServiceLocator: DomainServiceLocator) {
        this.context = context.getApplicationContext()
        this.uniqueId = uniqueId
        this.domainServiceLocator = domainServiceLocator
        AppConfig.init(this.context)
    }

    /**
     * This getter does not go through checkInitialized, so before init, reading context throws
     * Kotlin's UninitializedPropertyAccessException.
     */
    fun getPlaceholderDrawable(): Drawable? {
        return DrawableLoader.load(context, ResourcesCompat.ID_NULL)
    }

    val appConfig: AppConfig by lazy {
        checkInitialized()
        AppConfig
    }

    val chromecastReporter: EventReporter by lazy {
        checkInitialized()
        EventReporter(DomainServiceLocator.APP_ID, EventReporter.Source.chromecast, tracker)
    }

    val geoblockingRepository: GeoblockingRepository by lazy {
        checkInitialized()
        GeoblockingRepositoryImpl.create()
    }

    /**
     * The first read also builds lsTokenRepository. Declaration order does not matter here,
     * because both properties are lazy.
     */
    val tokenizedDataSourceFactory: TokenizedDataSource.Factory by lazy {
        checkInitialized()
        TokenizedDataSource.Factory(LivestreamTokenizer(lsTokenRepository))
    }

    val lsTokenRepository: LSTokenRepository by lazy {
        checkInitialized()
        LSTokenRepositoryImpl.create()
    }

    val radiosRepository: RadiosRepository by lazy {
        checkInitialized()
        domainServiceLocator.radiosRepository
    }

    val radioStateManager: RadioStateManager by lazy {
        checkInitialized()
        RadioStateManager
    }

    val streamingLinkSource: StreamLinkMediaItemSource by lazy {
        checkInitialized()
        val source = domainServiceLocator.streamingLinkDataSource
        StreamLinkMediaItemSource(source, geoblockingRepository)
    }

    val streamPairManager: StreamPairManager by lazy {
        checkInitialized()
        domainServiceLocator.streamPairManager
    }

    /**
     * Tracker.init runs once, on the first read of tracker, whether that read comes from this
     * property or from one of the reporters.
     */
    val tracker: Tracker by lazy {
        checkInitialized()
        Tracker.init(context, uniqueId, true)
        Tracker
    }

    val appReporter: EventReporter by lazy {
        checkInitialized()
        EventReporter(DomainServiceLocator.APP_ID, EventReporter.Source.app, tracker)
    }

}
