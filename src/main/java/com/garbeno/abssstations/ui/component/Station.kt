/*
 * Describes a radio station as a mutable info-list item. Its id is hashed from radio id, name and
 * video URL, and its play icon is chosen from its type and playback state.
 */
package com.garbeno.abssstations.ui.component

import app.ui.presenter.InfoPresenter
import java.util.Objects
import mz.radio.miramar.R

data class Station(
    var radioId: Long,
    var type: Type = Type.audio,
    var name: String,
    var isPlaying: Boolean,
    var videoUrl: String? =null
) : InfoPresenter{

    enum class Type{
        audio,video,unsupported
    }

    /**
     * Type and isPlaying are left out, so toggling playback keeps the id unchanged.
     */
    override fun itemId(): Long = Objects.hash(radioId, name, videoUrl).toLong()

    /**
     * Video stations show the video icon. All others, unsupported included, show the listening
     * icon when isPlaying is true and the audio play icon otherwise.
     */
    fun imageResource(): Int = if( type == Type.video) R.drawable.station_video_play else
        if(isPlaying)  R.drawable.station_audio_listening else R.drawable.station_audio_play
}
