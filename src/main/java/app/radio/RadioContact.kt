package app.radio

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garbeno.domain.model.ContactType

/**
 * value may be null; radioId names the owning Radio.
 */
@Entity(tableName = "radio_contacts")
data class RadioContact(
        @PrimaryKey
        val id: Long,
        val type: ContactType,
        val value: String?,
        val radioId: Long
)
