package com.garbeno.domain.data.remote.model

import com.google.gson.annotations.SerializedName
import util.IntBooleanConverter

/**
 * Remote (JSON) model for a [app.radio.EmailField].
 *
 * GSON requires all field names to exactly match their JSON counterparts,
 * which are snake_cased. We map to camelCase here.
 */
data class EmailField(
    val id: Long,
    val title: String,
    val type: String,
    val mandatory: Int = 0,
    @SerializedName("min_length") val minLength: Int = 3,
    @SerializedName("single_line") val isSingleLine: Int = 0,
    val order: Int = 0,
    @SerializedName("param_name") val paramName: String
)

/**
 * Integer mandatory and single-line flags become Booleans; configId ties the field to its owner.
 */
fun EmailField.asDomainModel(configId: Long): app.radio.EmailField {
    return app.radio.EmailField(
        id = this.id,
        title = this.title,
        type = this.type,
        isMandatory = IntBooleanConverter.toBoolean(this.mandatory),
        minLength = this.minLength,
        order = this.order,
        paramName = this.paramName,
        isSingleLine = IntBooleanConverter.toBoolean(this.isSingleLine),
        configId = configId
    )
}
