package com.garbeno.domain.data.remote.model

import com.garbeno.domain.model.DestinationType

/**
 * Tags the view with its owning config id; destUrl passes through nullable.
 */
fun AppView.asDomainModel(configId: Long): radio.AppView {
    return radio.AppView(
        id = this.id,
        title = this.title,
        destType = DestinationType.fromValue(this.destType),
        destUrl = this.destUrl,
        order = this.order,
        configId = configId
    )
}
