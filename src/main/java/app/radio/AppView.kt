/*
 * Room entity for one row of app_views: a titled entry with a destination type, an optional
 * destination URL and a sort order. Its radio_id foreign key cascades, so deleting a Radio also
 * deletes its views.
 */
package app.radio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.garbeno.domain.model.DestinationType

/**
 * A row of app_views; radioId names the owning Radio.
 */
@Entity(tableName = "app_views", indices = [Index("radio_id")],
        foreignKeys = [ForeignKey(entity = Radio::class, parentColumns = ["id"], childColumns = ["radio_id"], onDelete = ForeignKey.CASCADE)])
data class AppView(
        @PrimaryKey
        val id: Long,
        val title: String,
        @ColumnInfo(name = "dest_type") val destType: DestinationType,
        @ColumnInfo(name = "dest_url") val destUrl: String?,
        val order: Int,
        @ColumnInfo(name = "radio_id") val radioId: Long

)
