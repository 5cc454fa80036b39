package com.garbeno.domain.data.remote.model

import com.garbeno.domain.model.DestinationType
import com.google.gson.annotations.SerializedName

/**
 * Remote (JSON) model for a [app.radio.AppView].
 *
 * GSON requires all field names to exactly match their JSON counterparts,
 * which are snake_cased. We map to camelCase here.
 */
data class AppView(
    val id: Long,
    val title: String,
    @SerializedName("dest_type") val destType: String,
    @SerializedName("dest_url") val destUrl: String?,
    val order: Int = 0
)

/**
 * Tags the view with its owning radio id; destUrl passes through nullable.
 */
fun AppView.asDomainModel(radioId: Long): app.radio.AppView {
    return app.radio.AppView(
        id = this.id,
        title = this.title,
        destType = DestinationType.fromValue(this.destType),
        destUrl = this.destUrl,
        order = this.order,
        radioId = radioId
    )
}
