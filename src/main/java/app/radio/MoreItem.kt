package app.radio

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garbeno.domain.model.DestinationType

/**
 * A row of more_views. destUrl may be null, and radioId names the owning Radio.
 */
@Entity(tableName = "more_views")
data class MoreItem(
        @PrimaryKey
        val id: Long,
        val title: String,
        val iconUrl: String,
        val destType: DestinationType,
        val destUrl: String?,
        val order: Int,
        val radioId: Long
)
