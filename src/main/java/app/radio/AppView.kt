package app.radio

import com.garbeno.domain.model.DestinationType

/**
 * Plain data, not a Room entity; radioId names the owning Radio.
 */
data class AppView(
        val id: Long,
        val title: String,
        val destType: DestinationType,
        val destUrl: String?,
        val order: Int,
        val radioId: Long

)
