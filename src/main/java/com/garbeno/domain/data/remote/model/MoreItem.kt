package com.garbeno.domain.data.remote.model

import com.garbeno.domain.model.DestinationType
import com.google.gson.annotations.SerializedName

/**
 * Remote (JSON) model for a [app.radio.MoreItem].
 *
 * GSON requires all field names to exactly match their JSON counterparts,
 * which are snake_cased. We map to camelCase here.
 */
data class MoreItem(
    val id: Long,
    val title: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("dest_type") val destType: String,
    @SerializedName("dest_url") val destUrl: String?,
    val order: Int = 0
)

/**
 * Like AppView plus iconUrl; radioId ties the item to its owner.
 */
fun MoreItem.asDomainModel(radioId: Long): app.radio.MoreItem {
    return app.radio.MoreItem(
        id = this.id,
        title = this.title,
        iconUrl = this.iconUrl,
        destType = DestinationType.fromValue(this.destType),
        destUrl = this.destUrl,
        order = this.order,
        radioId = radioId
    )
}
