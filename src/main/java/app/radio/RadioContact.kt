/*
 * Room entity for one contact of a radio: a ContactType with an optional value, tied to its Radio
 * by radio_id and deleted along with it.
 */
package app.radio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.garbeno.domain.model.ContactType

@Entity(tableName = "radio_contacts", indices = [Index("radio_id")],
        foreignKeys = [ForeignKey(entity = Radio::class, parentColumns = ["id"], childColumns = ["radio_id"], onDelete = ForeignKey.CASCADE)])
data class RadioContact(
        @PrimaryKey
        val id: Long,
        val type: ContactType,
        val value: String?,
        @ColumnInfo(name = "radio_id") val radioId: Long
)
