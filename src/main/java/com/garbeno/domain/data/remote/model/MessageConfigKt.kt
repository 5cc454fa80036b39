package com.garbeno.domain.data.remote.model

fun MessageConfig.asDomainModel(configId: Long): radio.MessageConfig {
    return radio.MessageConfig(
        id = this.id,
        sendUrl = this.sendUrl,
        header = this.header,
        radioConfigId = configId,
        emailFields = this.emailFields.map {
            // Fields are keyed by this message config's id, not configId.
            it.asDomainModel(this.id)
        }
    )
}
