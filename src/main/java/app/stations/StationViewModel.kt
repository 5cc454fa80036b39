/*
 * Rebuilds the whole station list whenever the radios or the playback state change, mapping each
 * radio to a Station with its type, video URL and playing flag. The latest value of each input is
 * kept, so either setter recomputes from both.
 */
package app.stations

import androidx.lifecycle.ViewModel
import app.playback.VideoAudioState
import app.radio.Radio
import com.garbeno.abssstations.ui.component.Station
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class StationsState(val stations: List<Station> = emptyList())

/**
 * Builds the stations list from the shared radios and marks the station whose stream plays.
 */
class StationViewModel : ViewModel() {
    private var radios: List<Radio> = emptyList()
    private var playbackState: VideoAudioState? = null

    private val mutableState = MutableStateFlow(StationsState())
    val state: StateFlow<StationsState>
        get() = mutableState

    fun setRadios(radios: List<Radio>) {
        this.radios = radios
        update()
    }

    fun setPlaybackState(state: VideoAudioState) {
        playbackState = state
        update()
    }

    private fun update() {
        mutableState.value = StationsState(radios.map { toStation(it) })
    }

    /**
     * A radio with a video or video_station link is a video station opening that link; any other
     * radio is an audio station, playing while the played stream belongs to it.
     */
    private fun toStation(radio: Radio): Station {
        // When a radio has several video links, the first one wins and its URL becomes videoUrl.
        val videoLink = radio.streamingLinks.firstOrNull { it.isVideo }
        // With no playback state, nothing is playing. For example, if the link of radio 7 plays,
        // only station 7 is marked, and a null streamLink marks none.
        val playing = playbackState?.let { it.isPlaying && it.streamLink?.radioId == radio.id } ?: false
        return Station(
            radioId = radio.id,
            type = if (videoLink != null) Station.Type.video else Station.Type.audio,
            name = radio.title,
            isPlaying = playing,
            videoUrl = videoLink?.url
        )
    }
}
