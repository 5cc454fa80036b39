/*
 * Checks the Cast options that the app's options provider supplies. The receiver id comes from
 * resources, and ExpandedControlsActivity is the expanded controller. The image picker chooses
 * among a media item's images according to the hint it is given.
 */
package com.garbeno.abssstations.utils

import android.app.Application
import android.net.Uri
import com.garbeno.abssstations.ui.main.ExpandedControlsActivity
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.common.images.WebImage
import mz.radio.miramar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastOptionsProviderTest {

    @Test
    fun manifestProviderGivesReceiverIdExpandedControllerAndImagePicker() {
        val context = RuntimeEnvironment.getApplication()
        // CastContext builds its options through the provider named in the manifest's meta-data
        val options = CastContext.getSharedInstance(context).castOptions

        assertEquals(context.getString(R.string.gcast_app_id), options.receiverApplicationId)
        val mediaOptions = options.castMediaOptions
        assertEquals(ExpandedControlsActivity::class.java.name, mediaOptions.expandedControllerActivityClassName)

        // Two distinct images let assertSame tell which one the picker returned.
        val first = WebImage(Uri.parse("http://streams.example/1.png"))
        val second = WebImage(Uri.parse("http://streams.example/2.png"))
        val metadata = MediaMetadata().apply { addImage(first); addImage(second) }
        val picker = mediaOptions.imagePicker
        // The first argument of ImageHints is the image type, and width and height are zero. Type
        // 4 must pick the second image, and type 0 must pick the first.
        assertSame(second, picker.onPickImage(metadata, ImageHints(4, 0, 0)))
        assertSame(first, picker.onPickImage(metadata, ImageHints(0, 0, 0)))
    }
}
