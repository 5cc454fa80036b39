/*
 * Maps the streaming link enums to and from their text names so Room can store them in string
 * columns.
 */
package com.garbeno.domain.data.local

import androidx.room.TypeConverter
import app.radio.StreamingLink

class DbConverters {
    @TypeConverter
    fun typeToString(type: StreamingLink.StreamType): String = type.name

    @TypeConverter
    fun stringToType(stringType: String): StreamingLink.StreamType =
        StreamingLink.StreamType.parse(stringType)

    @TypeConverter
    fun formatToString(format: StreamingLink.StreamFormat?): String? = format?.name

    /**
     * A null column still comes back as a non-null format, chosen by parse.
     */
    @TypeConverter
    fun stringToFormat(stringFormat: String?): StreamingLink.StreamFormat =
        StreamingLink.StreamFormat.parse(stringFormat)
}
