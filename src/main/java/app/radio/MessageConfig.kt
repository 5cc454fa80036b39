package app.radio

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "message_config")
data class MessageConfig(
        @PrimaryKey
        val id: Long,
        val sendUrl: String, val header: String?,
        val radioId: Long,
        @Ignore
        var emailFields: List<EmailField> = ArrayList()
) {
    // Builds the config without its email fields
    constructor(id: Long, sendUrl: String, header: String?, radioId: Long) :
            this(id, sendUrl, header, radioId, ArrayList())
}
