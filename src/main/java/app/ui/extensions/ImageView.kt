package app.ui.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import core.ImageViewModel

/**
 * ImageView extension to load images with an X-Authorization header.
 *
 * @param image The ImageViewModel containing URL and fallback resource ID
 */
fun ImageView.loadImage(image: ImageViewModel) {
    // A missing resource ID becomes 0, which stands for no resource, so nothing is shown as a
    // fallback.
    val defaultImageResId = image.imageResId ?: 0
    // Only null skips the network path; an empty URL string is still passed to
    // loadAuthenticatedUrl.
    val imageUrl = image.imageUrl

    // If no URL provided, use default local resource
    if (imageUrl == null) {
        // Without a URL no request is made and the fallback resource is set directly.
        this.setImageResource(defaultImageResId)
        return
    }

    // Load image with authentication header
    loadAuthenticatedUrl(imageUrl, defaultImageResId)
}

/**
 * Loads an image URL with the X-Authorization header.
 *
 * This function:
 * 1. Creates Glide headers with the X-Authorization header
 * 2. Uses GlideUrl to wrap the URL with these headers
 * 3. Configures Glide with timeout and caching options
 * 4. Loads the image into the ImageView with placeholder and error fallbacks
 *
 * @param url The URL of the image to load
 * @param defaultImageResId Resource ID to use as placeholder/error fallback
 */
fun ImageView.loadAuthenticatedUrl(url: String, defaultImageResId: Int) {
    // Create headers with X-Authorization authentication
    val authHeaders = LazyHeaders.Builder()
        .addHeader("X-Authorization", "YOUR_AUTH_TOKEN")
        .build()

    // Wrap URL with headers so Glide can add them to the request
    val glideUrlWithHeaders = GlideUrl(url, authHeaders)

    // Configure Glide with timeout and caching options
    val requestOptions = RequestOptions
        .timeoutOf(30000) // 30 seconds timeout for image loading
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // Cache images to disk

    // Load image with Glide
    Glide.with(this.context)
        .load(glideUrlWithHeaders)
        .apply(requestOptions)
        .placeholder(defaultImageResId) // Show while loading
        .error(defaultImageResId) // Show on error
        .into(this)
}
