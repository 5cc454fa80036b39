/*
 * Room entity for a radio's message settings: sendUrl, stored in the column named to, and an
 * optional header. Its fields are the EmailField rows linked through config_id.
 */
package app.radio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "message_configs", indices = [Index("radio_id")],
        foreignKeys = [ForeignKey(entity = Radio::class, parentColumns = ["id"], childColumns = ["radio_id"], onDelete = ForeignKey.CASCADE)])
data class MessageConfig(
        @PrimaryKey
        val id: Long,
        @ColumnInfo(name = "to") val sendUrl: String, val header: String?,
        @ColumnInfo(name = "radio_id") val radioId: Long,
        @Ignore
        var emailFields: List<EmailField> = ArrayList()
) {
    // Builds the config without its email fields
    constructor(id: Long, sendUrl: String, header: String?, radioId: Long) :
            this(id, sendUrl, header, radioId, ArrayList())
}
