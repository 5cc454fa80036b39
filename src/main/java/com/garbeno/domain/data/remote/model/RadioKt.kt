@file:JvmName("RadioKt")

package com.garbeno.domain.data.remote.model

/**
 * Missing child lists become empty lists. Each child gets this radio's id because the JSON nests
 * children without one.
 */
fun Radio.asDomainModel(): app.radio.Radio {
    return app.radio.Radio(
        id = id,
        title = name,
        lang = lang,
        firstColor = firstColor,
        secondColor = secondColor,
        iframe = iframe,
        info = info,
        footer = footer,
        createdAt = createdAt,
        updatedAt = updatedAt,
        iconUrl = iconUrl,
        wallpaperUrl = wallpaperUrl,
        contacts = contacts?.map {
            it.asDomainModel(radioId = id)
        } ?: emptyList(),
        moreItems = moreItems?.map {
            it.asDomainModel(radioId = id)
        } ?: emptyList(),
        streamingLinks = streamingLinks?.map {
            // The wallpaper is passed along, but only video stream types keep it.
            it.asDomainModel(radioId = id, wallpaperUrl = wallpaperUrl)
        } ?: emptyList(),
        appViews = appViews?.map {
            it.asDomainModel(radioId = id)
        } ?: emptyList(),
        messageConfig = messageConfig?.let {
            // Email fields are keyed by the config's id, not the radio's id.
            app.radio.MessageConfig(
                id = it.id,
                sendUrl = it.sendUrl,
                header = it.header,
                radioId = id,
                emailFields = it.emailFields.map { field -> field.asDomainModel(it.id) }
            )
        },
    )
}
