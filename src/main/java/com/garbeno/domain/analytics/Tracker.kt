/*
 * Routes app analytics to two paths: Firebase event and screen logging, and background workers
 * that report video watching. init must run first and stores the context, token and flags. Each
 * later method checks its own flag, then initialization, before acting.
 */
package com.garbeno.domain.analytics

import android.content.Context
import android.os.Bundle

import com.garbeno.domain.data.remote.workers.CurrentlyWatchingWorker
import com.garbeno.domain.data.remote.workers.DeleteWatchingWorker
import com.garbeno.domain.data.remote.workers.WatchedWorker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

object Tracker {

    private lateinit var analytics: FirebaseAnalytics
    /**
     * Holds the application context rather than the caller's, so a short-lived context passed to
     * init is not kept alive by this singleton.
     */
    private lateinit var applicationContext: Context
    private lateinit var token: String
    /**
     * Both flags start false, so before init every log and register method returns at its first
     * line.
     */
    private var isVideoAnalyticsEnabled = false
    private var isEventAnalyticsEnabled = false

    private fun checkIfIsInitialized() {
        if (!Tracker::analytics.isInitialized)
            throw RuntimeException("Tracker not initialized. Context == null")
    }

    @JvmStatic
    fun init(context: Context, token: String, isVideoAnalyticsEnabled: Boolean, isEventAnalyticsEnabled: Boolean = false) {
        Tracker.applicationContext = context.applicationContext
        analytics = FirebaseAnalytics.getInstance(Tracker.applicationContext)
        Tracker.token = token
        Tracker.isVideoAnalyticsEnabled = isVideoAnalyticsEnabled
        Tracker.isEventAnalyticsEnabled = isEventAnalyticsEnabled

        // Each init call sets analytics storage and ad storage consent to denied in Firebase; no
        // code here grants them later.
        analytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.DENIED
            )
        )
    }

    fun logEvent(eventName: String, bundle: Bundle?) {
        if (!isEventAnalyticsEnabled) return
        checkIfIsInitialized()
        analytics.logEvent(eventName, bundle)
    }

    fun logScreen(screenName: String, screenClass: String) {
        if (!isEventAnalyticsEnabled) return
        checkIfIsInitialized()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            }.bundle
        )
    }

    fun logWebViewScreen(screenName: String, screenClass: String, webViewUrl: String?) {
        if (!isEventAnalyticsEnabled) return
        checkIfIsInitialized()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                // The web view address is added only when present; with null the event carries the
                // same two parameters as logScreen.
                if (webViewUrl != null) param("web_view_url", webViewUrl)
            }.bundle
        )
    }

    fun registerUserWatching(
        appId: Long,
        source: String,
        contentId: String,
        streamId: String?,
        startTimeMillis: Long,
        url: String?
    ) {
        if (!isVideoAnalyticsEnabled) return
        checkIfIsInitialized()
        // The worker starts only once a token has been stored. The start time is passed as whole
        // seconds, e.g. 1_700_000_000_999 ms becomes 1_700_000_000.
        if (Tracker::token.isInitialized)
            CurrentlyWatchingWorker.start(
                applicationContext, appId, token, source, contentId, streamId, startTimeMillis / 1000, url
            )
    }

    fun registerWatched(
        appId: Long,
        source: String,
        contentId: String,
        streamId: String?,
        startTimeMillis: Long,
        endTimeMillis: Long,
        url: String?
    ) {
        if (!isVideoAnalyticsEnabled) return
        checkIfIsInitialized()
        // Unlike the other two video calls, this one neither passes nor checks a token; both times
        // are truncated to seconds.
        WatchedWorker.start(
            applicationContext,
            appId,
            source,
            contentId,
            streamId,
            startTimeMillis / 1000,
            endTimeMillis / 1000,
            url
        )
    }

    fun unregisterUserWatching(appId: Long) {
        if (!isVideoAnalyticsEnabled) return
        checkIfIsInitialized()
        // Starts the delete worker for the given app id with the stored token, only if one was
        // set.
        if (Tracker::token.isInitialized) DeleteWatchingWorker.start(applicationContext, token, appId)
    }
}
