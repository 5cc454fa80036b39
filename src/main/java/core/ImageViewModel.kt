/*
 * Pairs an optional image URL with a fallback drawable id. imageResId is never null, even when a
 * URL is present.
 */
package core

import utils.AppConfig

/**
 * An image to show: its URL, or the placeholder resource while there is none or it fails.
 */
data class ImageViewModel(val url: String?, val placeholderRes: Int) {
    val imageUrl: String? get() = url
    val imageResId: Int? get() = placeholderRes

    /** What an image loader loads: the URL, else the placeholder. */
    fun model(): Any = url ?: placeholderRes

    /**
     * fullUrl drops one leading slash, so "/a.png" and "a.png" both give baseUrl + "a.png";
     * baseUrl must end with its own slash.
     */
    companion object {
        /** The full URL of an image path; absolute URLs stay as they are. */
        @JvmStatic
        fun fullUrl(path: String): String =
            if (path.startsWith("http://") || path.startsWith("https://")) path else AppConfig.baseUrl + path.removePrefix("/")
    }
}
