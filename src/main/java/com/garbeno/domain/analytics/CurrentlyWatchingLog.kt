/*
 * Gson-mapped record of a viewing still in progress: an id and start timestamp but no end,
 * nullable stream id and url, and os defaulting to "Android".
 */
package com.garbeno.domain.analytics

import com.google.gson.annotations.SerializedName

data class CurrentlyWatchingLog(
    @SerializedName("id")
    val id: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("contentId")
    val contentId: String,
    @SerializedName("streamId")
    val streamId: String?,
    @SerializedName("startTimestamp")
    val startTimestamp: Long,
    @SerializedName("url")
    val url: String?,
    @SerializedName("os")
    val os: String = "Android"
)
