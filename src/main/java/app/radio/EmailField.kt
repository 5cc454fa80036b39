/*
 * Room entity for one input field of a MessageConfig form. It holds the field's title, type,
 * mandatory flag, minimum length, single-line flag, position and the parameter name it is sent
 * under. Deleting the config cascades to its fields.
 */
package app.radio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "email_fields", indices = [Index("config_id")],
        foreignKeys = [ForeignKey(entity = MessageConfig::class, parentColumns = ["id"], childColumns = ["config_id"], onDelete = ForeignKey.CASCADE)])
data class EmailField(
        @PrimaryKey
        val id: Long,
        val title: String,
        val type: String,
        @ColumnInfo(name = "mandatory") val isMandatory: Boolean,
        @ColumnInfo(name = "min_length") val minLength: Int,
        @ColumnInfo(name = "single_line") val isSingleLine: Boolean,
        val order: Int,
        @ColumnInfo(name = "param_name") val paramName: String,
        @ColumnInfo(name = "config_id") val configId: Long
)
