/*
 * Converts a remote streaming link into app.radio.StreamingLink by parsing its type and format
 * strings and turning the integer default flag into a Boolean.
 */
package com.garbeno.domain.data.remote.model

import com.google.gson.annotations.SerializedName

data class StreamingLink(
    val id: Long,
    val url: String,
    @SerializedName("stream_type")val type: String,
    val format: String,
    @SerializedName("default")val isDefault: Int,
    val description: String
)

fun StreamingLink.asDomainModel(
    radioId: Long,
    wallpaperUrl: String? = null
): app.radio.StreamingLink {
    /**
     * Parsed once up front because the result is reused both for the type field and for choosing
     * the image below.
     */
    val type = app.radio.StreamingLink.StreamType.parse(type)
    return app.radio.StreamingLink(
        id = id,
        url = url,
        type = type,
        format = app.radio.StreamingLink.StreamFormat.parse(format),
        isDefault = isDefault != 0,
        description = description,
        radioId = radioId,
        // only video streams carry the radio's wallpaper
        imageString = when(type){
            app.radio.StreamingLink.StreamType.video, app.radio.StreamingLink.StreamType.video_station -> {
                wallpaperUrl
            }
            else ->{
                null
            }
        }
    )
}
