package app.video

/**
 * The view model handed to the video screen's binding (fragment_video_main); the binding only
 * stores it.
 */
abstract class VideoViewModel
