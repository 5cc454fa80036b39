/*
 * Builds the configuration the Cast framework reads when it sets up its context. It supplies the
 * receiver application id from a string resource, a media notification that opens
 * MainSideMenuActivity, and ExpandedControlsActivity as the expanded controller. It also supplies
 * an image picker that chooses which metadata image to show. No extra session providers are added.
 */
package com.garbeno.abssstations.utils

import android.content.Context
import com.garbeno.abssstations.ui.main.ExpandedControlsActivity
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import mz.radio.miramar.R

/**
 * Provides Cast Options for an instance of CastContext.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(MainSideMenuActivity::class.java.name)
            .build()

        // The notification options must already be built, because the media options embed them,
        // and CastOptions in turn embeds these media options.
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
            .setImagePicker(CastImagePicker())
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.gcast_app_id))
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Null means no session providers are added beyond those the framework creates itself.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

    class CastImagePicker : ImagePicker() {
        /**
         * Suppose the hints have type 4 and the metadata holds three images: index 1 is used and
         * the second image is returned. If the same request has only one image, the size check
         * fails and the result is null. Null metadata and metadata without images also give null.
         */
        override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
            // Image type 4 takes the second image, all others the first
            var imageIndex = 0
            if (imageHints.type == 4) { imageIndex = 1 }

            // The size check keeps the index in range, so asking for the second image never throws
            // on a one-image list.
            return if ((mediaMetadata != null) && (mediaMetadata.hasImages()) && (mediaMetadata.images.size > imageIndex)) {
                return mediaMetadata.images[imageIndex]
            } else { null }
        }
    }
}
