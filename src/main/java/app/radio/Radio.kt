/*
 * Room entity for a radio station row, the parent row that the other tables point to through
 * radio_id with cascading deletes. Its contacts, streaming links, message config, app views and
 * more items are @Ignore fields, not columns. They stay empty or null until assigned, and
 * findStreamingLink searches only the links that have been assigned.
 */
package app.radio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "radios")
data class Radio(
        @PrimaryKey
        val id: Long,

        @ColumnInfo(name = "name") val title: String,
        val lang: String,
        val firstColor: String,
        val secondColor: String,
        val iframe: String?,
        val info: String?,
        val footer: String?,
        @ColumnInfo(name = "created_at") val createdAt: Long,
        @ColumnInfo(name = "updated_at") val updatedAt: Long,
        @ColumnInfo(name = "icon_url") val iconUrl: String?,
        @ColumnInfo(name = "wallpaper_url") val wallpaperUrl: String?,

        @Ignore
        var contacts: List<RadioContact> = ArrayList(),

        @Ignore
        var streamingLinks: List<StreamingLink> = ArrayList(),

        @Ignore
        var messageConfig: MessageConfig? = null,

        @Ignore
        var appViews: List<AppView> = ArrayList(),

        @Ignore
        var moreItems: List<MoreItem> = ArrayList()
) {
    // Builds the radio without its related lists and message config
    constructor(
            id: Long,
            name: String,
            lang: String,
            firstColor: String,
            secondColor: String,
            iframe: String?,
            info: String?,
            footer: String?,
            createdAt: Long,
            updatedAt: Long,
            iconUrl: String?,
            wallpaperUrl: String?
    ) : this(id, name, lang, firstColor, secondColor, iframe, info, footer, createdAt, updatedAt, iconUrl,
            wallpaperUrl, ArrayList(), ArrayList(), null, ArrayList(), ArrayList())

    /**
     * Scans streamingLinks in list order and returns the first link whose default flag and type
     * both match. It returns null when none matches or the list is empty. For an audio non-default
     * link followed by an audio default link, findStreamingLink(true, audio) returns the second.
     */
    fun findStreamingLink(isDefault: Boolean, type: StreamingLink.StreamType): StreamingLink? {
        for (link in streamingLinks) {
            if (link.isDefault == isDefault && link.type == type) {
                return link
            }
        }
        return null
    }
}
