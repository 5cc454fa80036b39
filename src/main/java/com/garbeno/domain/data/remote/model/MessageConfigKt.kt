package com.garbeno.domain.data.remote.model

fun MessageConfig.asDomainModel(configId: Long): app.radio.MessageConfig {
    return app.radio.MessageConfig(
        id = this.id,
        sendUrl = this.sendUrl,
        header = this.header,
        radioId = configId,
        emailFields = this.emailFields.map {
            // Fields are keyed by this message config's id, not configId.
            it.asDomainModel(this.id)
        }
    )
}
