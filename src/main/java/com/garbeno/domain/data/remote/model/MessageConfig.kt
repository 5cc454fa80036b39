package com.garbeno.domain.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Remote (JSON) model for a [app.radio.MessageConfig].
 *
 * GSON requires all field names to exactly match their JSON counterparts,
 * which are snake_cased. We map to camelCase here.
 */
data class MessageConfig(
    val id: Long,
    @SerializedName("send_url") val sendUrl: String,
    val header: String?,
    @SerializedName("send_email_fields")
    val emailFields: List<EmailField>
)

fun MessageConfig.asDomainModel(radioId: Long): app.radio.MessageConfig {
    return app.radio.MessageConfig(
        id = this.id,
        sendUrl = this.sendUrl,
        header = this.header,
        radioId = radioId,
        emailFields = this.emailFields.map {
            // Fields are keyed by this message config's id, not radioId.
            it.asDomainModel(this.id)
        }
    )
}
