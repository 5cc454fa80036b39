/*
 * Sets up process-wide state once per process start: WorkManager, the navigation layout, the
 * domain services, and then the app services, which also get an installation id that persists
 * between starts.
 */
package app

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.navigation.NavLayout
import app.services.ServiceLocator
import core.DomainServiceLocator
import services.MainNavigation
import java.util.UUID

/**
 * The app's start: builds the domain services and hands them to ServiceLocator. Library manifests
 * are not merged in this build, so WorkManager is initialised here instead of by its provider.
 */
class RadioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // WorkManager rejects a second initialize, so the call only runs while it is
        // uninitialised.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, Configuration.Builder().build())
        }
        MainNavigation.layout = NavLayout.current(this)
        // ServiceLocator.init receives DomainServiceLocator, so the domain side must be
        // initialised first.
        DomainServiceLocator.init(this)
        ServiceLocator.init(this, installationId(), DomainServiceLocator)
    }

    /** A random id made on first start and kept for the life of the installation. */
    private fun installationId(): String {
        val prefs = getSharedPreferences("installation", MODE_PRIVATE)
        // A missing id is generated here and stored asynchronously with apply. The same id is
        // returned now, and later starts read it back.
        return prefs.getString("id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("id", it).apply()
        }
    }
}
