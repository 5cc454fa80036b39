package renderers

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory

/**
 * The renderers PlaybackService's ExoPlayer uses: media3's default set.
 */
class CustomRenderersFactory(context: Context) : DefaultRenderersFactory(context)
