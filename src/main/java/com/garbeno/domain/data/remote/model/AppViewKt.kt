package com.garbeno.domain.data.remote.model

import com.garbeno.domain.model.DestinationType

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
