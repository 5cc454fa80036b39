/*
 * Gson-mapped record of one finished viewing, with start and end timestamps, nullable stream id
 * and url, and os defaulting to "Android" when not given.
 */
package com.garbeno.domain.analytics

import com.google.gson.annotations.SerializedName

data class WatchedLog(
    @SerializedName("source")
    val source: String,
    @SerializedName("contentId")
    val contentId: String,
    @SerializedName("streamId")
    val streamId: String?,
    @SerializedName("startTimestamp")
    val startTimestamp: Long,
    @SerializedName("endTimestamp")
    val endTimestamp: Long,
    @SerializedName("url")
    val url: String?,
    @SerializedName("os")
    val os: String = "Android"
)
