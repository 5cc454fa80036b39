package app.radio

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of email_fields. configId names the MessageConfig whose emailFields list holds it.
 */
@Entity(tableName = "email_fields")
data class EmailField(
        @PrimaryKey
        val id: Long,
        val title: String,
        val type: String,
        val mandatory: Boolean,
        val minLength: Int,
        val isSingleLine: Boolean,
        val order: Int,
        val paramName: String,
        val configId: Long
)
