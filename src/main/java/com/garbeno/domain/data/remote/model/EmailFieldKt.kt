package com.garbeno.domain.data.remote.model

import util.IntBooleanConverter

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
