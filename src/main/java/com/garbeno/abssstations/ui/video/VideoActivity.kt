/*
 * Hosts full-screen video in picture-in-picture-capable form. It is started for a result with
 * either a radio id and an optional stream id or a direct URL as extras. onCreate attaches the
 * player in fullscreen layout and places a VideoFragment built from those extras into
 * frame_container. Leaving through the home action enters picture-in-picture while the controls
 * report playing. Back returns RESULT_OK.
 */
package com.garbeno.abssstations.ui.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentTransaction
import androidx.media3.common.PlaybackException
import app.services.PipController
import app.ui.extensions.findVideoControls
import mz.radio.miramar.R
import app.playback.PlaybackState
import app.base.BaseActivity

class VideoActivity : BaseActivity() {

    /**
     * Built with this activity at construction, before onCreate runs.
     */
    private val pipHelper = PipController(this)

    companion object {

        // A null streamId reads back as 0 in onCreate, which selects the radio-only fragment.
        fun startRadio(activity: Activity, radioId: Long, streamId: Long? = null) {
            val intent = Intent(activity, VideoActivity::class.java)
            intent.putExtra("radio_id", radioId)
            intent.putExtra("stream_id", streamId)
            activity.startActivityForResult(intent, 234)
        }

        // Both starters use the same request code, so the caller cannot tell radio starts from URL
        // starts by code alone.
        fun startStream(activity: Activity, url: String) {
            val intent = Intent(activity, VideoActivity::class.java)
            intent.putExtra("video_url", url)
            activity.startActivityForResult(intent, 234)
        }
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    public override fun onBackPressed() {
        // The result is set before super finishes the activity; set after, it would not be sent.
        finishWithResult()
        super.onBackPressed()
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackState) {
        // Not required
    }

    override fun onPlayerError(error: PlaybackException) {
        // Not required
    }

    override fun onPlayerFatalError(error: PlaybackException) {
        // Not required
    }

    override fun attachPlayer() {
        super.attachPlayer()

        findVideoControls()?.showFullscreenLayout()
    }

    override fun detachPlayer() {
        super.detachPlayer()

        findVideoControls()?.showNormalLayout()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_video)

        // Runs before any fragment is placed; the safe call on findVideoControls skips the layout
        // switch when no controls are found.
        attachPlayer()

        // With no intent the player is attached but no fragment is shown.
        if (intent == null) {
            return
        }

        val url = intent.getStringExtra("video_url")
        val radioId = intent.getLongExtra("radio_id", 0)
        // Absent ids read as 0, which the branches below treat as not given.
        val streamId = intent.getLongExtra("stream_id", 0)

        // Priority is radio plus stream, then radio alone, then URL; for example, radioId 5,
        // streamId 0 and a URL give the radio-only fragment and the URL is ignored.
        if (radioId > 0 && streamId > 0) {
            val fragmentTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.frame_container,
                VideoFragment.newInstanceWithStream(radioId, streamId)
            )
            fragmentTransaction.commit()
        } else if (radioId > 0) {
            val fragmentTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.frame_container,
                VideoFragment.newInstance(radioId)
            )
            fragmentTransaction.commit()
        } else if (url != null) {
            val fragmentTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.frame_container,
                VideoFragment.newInstanceWithUrl(url)
            )
            fragmentTransaction.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the keep-screen-on flag that VideoFragment adds in onStart.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        val controls = findVideoControls()
        // Picture-in-picture is entered only when controls are found and report media playing.
        if (controls != null && controls.isMediaPlaying()) {
            pipHelper.enterPictureInPicture()
        }
    }
}
