package com.garbeno.domain.data.remote.model

import com.garbeno.domain.model.DestinationType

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
