/*
 * Maps a radio record read from remote JSON into the app's app.radio.Radio model. Gson matches the
 * annotated fields to snake_case JSON keys. The mapping passes this radio's id down to each nested
 * list item as its radioId. A null nested list becomes an empty list, and a null message config
 * stays null.
 */
package com.garbeno.domain.data.remote.model

import com.google.gson.annotations.SerializedName

data class Radio(
    val id: Long,
    val name: String,
    val lang: String,
    val firstColor: String,
    val secondColor: String,
    @SerializedName("iframe1")val iframe: String?,
    val info: String?,
    val footer: String?,
    @SerializedName("created_at")val createdAt: Long,
    @SerializedName("updated_at")val updatedAt: Long,
    @SerializedName("icon_path")val iconUrl: String?,
    @SerializedName("wallpaper_path")val wallpaperUrl: String?,
    @SerializedName("contacts")val contacts: List<RadioContact>?,
    @SerializedName("streaming_links")val streamingLinks: List<StreamingLink>?,
    @SerializedName("message_config")val messageConfig: MessageConfig?,
    @SerializedName("app_views")val appViews: List<AppView>?,
    @SerializedName("more_items")val moreItems: List<MoreItem>?,
)

/**
 * Contacts, more items, streaming links and app views each take this radio's id as their radioId.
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
            // Streaming links also get the radio's wallpaperUrl, which their own mapping keeps
            // only for video types.
            it.asDomainModel(radioId = id, wallpaperUrl = wallpaperUrl)
        } ?: emptyList(),
        appViews = appViews?.map {
            it.asDomainModel(radioId = id)
        } ?: emptyList(),
        messageConfig = messageConfig?.let {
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
