/*
 * Room type converters for DestinationType; a null or unknown stored name reads back as WEB, never
 * as null.
 */
package com.garbeno.domain.model

import androidx.room.TypeConverter

/**
 * Stores a DestinationType as its name in dest_type.
 */
class DestinationConverter {
    @TypeConverter
    fun fromDestination(type: DestinationType?): String? = type?.name

    @TypeConverter
    fun toDestination(value: String?): DestinationType = DestinationType.fromValue(value)
}
