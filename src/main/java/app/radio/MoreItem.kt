/*
 * Room entity for a row of more_items: a titled entry with an icon URL, a destination type and a
 * sort order. It is removed by cascade when its Radio row is deleted, and radio_id is indexed for
 * lookups per radio.
 */
package app.radio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.garbeno.domain.model.DestinationType

/**
 * A row of more_items. destUrl may be null, and radioId names the owning Radio.
 */
@Entity(tableName = "more_items", indices = [Index("radio_id")],
        foreignKeys = [ForeignKey(entity = Radio::class, parentColumns = ["id"], childColumns = ["radio_id"], onDelete = ForeignKey.CASCADE)])
data class MoreItem(
        @PrimaryKey
        val id: Long,
        val title: String,
        @ColumnInfo(name = "icon_url") val iconUrl: String,
        @ColumnInfo(name = "dest_type") val destType: DestinationType,
        @ColumnInfo(name = "dest_url") val destUrl: String?,
        val order: Int,
        @ColumnInfo(name = "radio_id") val radioId: Long
)
