/*
 * Ties a Cast session listener to a lifecycle owner. When the owner resumes, the listener is added
 * to the session manager of the shared CastContext, and when the owner pauses, it is removed
 * again. Session start and end events are therefore only logged between resume and pause.
 * Exceptions thrown while adding or removing the listener are recorded with Crashlytics instead of
 * propagating. On destroy the listener reference is dropped, so a later resume or pause has
 * nothing to add or remove.
 */
package com.garbeno.abssstations.manager

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

/**
 * Save the [SessionManager] as lifecycle dependent.
 */
class CastManager(context: Context) : DefaultLifecycleObserver {
    /**
     * Fetched once at construction, and the same shared instance serves every later add and remove
     * call.
     */
    private var castContext: CastContext? = CastContext.getSharedInstance(context)
    /**
     * Nullable so that release can clear it; the null-safe let blocks in connect and onPause then
     * skip both calls.
     */
    private var sessionListener: SessionManagerListener<CastSession>? =
        object : SessionManagerListener<CastSession> {
            override fun onSessionStarted(session: CastSession, sessionId: String) {
                Logger.info("MyActivityLifecycle", "CastManager session started")
            }

            override fun onSessionEnded(session: CastSession, error: Int) {
                Logger.info("MyActivityLifecycle", "CastManager session ended")
            }
        }


    /**
     * On connect to cast screen.
     */
    private fun connect() {

        // A failing registration is only reported, so onResume still finishes and logs the connect
        // message.
        try {
            sessionListener?.let {
                castContext?.sessionManager?.addSessionManagerListener(
                    it,
                    CastSession::class.java
                )
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        Logger.info("MyActivityLifecycle", "CastManager connect")
    }

    /**
     * Free all resources
     */
    private fun release() {
        // Only the reference is cleared. Removal from the session manager happens earlier, in
        // onPause, which the lifecycle delivers before onDestroy.
        sessionListener = null
        Logger.info("MyActivityLifecycle", "CastManager release")
    }

    /**
     * Connect
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        connect()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    /**
     * Disconnect
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Removes the same instance added in connect, so resume and pause pair up one to one.
        try {
            sessionListener?.let {
                castContext?.sessionManager?.removeSessionManagerListener(
                    it,
                    CastSession::class.java
                )
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        Logger.info(
            "MyActivityLifecycle",
            "CastManager disconnect"
        )

    }

    /**
     * Release resources
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        release()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)

    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }


}
