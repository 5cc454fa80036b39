package com.garbeno.domain.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * isDefault arrives as an integer, and any non-zero value maps to true.
 */
data class StreamingLink(
    val id: Long,
    val url: String,
    @SerializedName("stream_type")val type: String,
    val format: String,
    @SerializedName("default")val isDefault: Int,
    val description: String
)
