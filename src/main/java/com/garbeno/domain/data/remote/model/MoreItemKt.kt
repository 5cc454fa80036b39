package com.garbeno.domain.data.remote.model

import com.garbeno.domain.model.DestinationType

/**
 * Like AppView plus iconUrl; configId ties the item to its owner.
 */
fun MoreItem.asDomainModel(configId: Long): radio.MoreItem {
    return radio.MoreItem(
        id = this.id,
        title = this.title,
        iconUrl = this.iconUrl,
        destType = DestinationType.fromValue(this.destType),
        destUrl = this.destUrl,
        order = this.order,
        configId = configId
    )
}
