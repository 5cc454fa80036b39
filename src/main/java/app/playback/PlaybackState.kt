/*
 * Player states as MediaPlayback reports them; UNKNOWN covers unmapped Media3 states.
 */
package app.playback

enum class PlaybackState { IDLE, LOADING, PLAYING, UNKNOWN }
