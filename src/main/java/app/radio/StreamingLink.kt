/*
 * Room entity for one stream of a radio, also Parcelable so it can travel in a Parcel.
 * writeToParcel and ParcelCreator must write and read the same fields in the same order. Enums
 * travel by name, and the nullable format sits behind a presence flag.
 */
package app.radio

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "streaming_links", indices = [Index("radio_id")],
        foreignKeys = [ForeignKey(entity = Radio::class, parentColumns = ["id"], childColumns = ["radio_id"], onDelete = ForeignKey.CASCADE)])
data class StreamingLink(
        @PrimaryKey
        val id: Long,
        val url: String,
        @ColumnInfo(name = "stream_type") val type: StreamType,
        val format: StreamFormat?,
        @ColumnInfo(name = "default") val isDefault: Boolean,
        val description: String,
        @ColumnInfo(name = "radio_id") val radioId: Long,
        val imageString: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(url!!)
        out.writeString(type.name)
        // A 0 or 1 marker tells the reader whether a format name follows, since format may be
        // null.
        if (format == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(format.name)
        }
        // The Boolean travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (isDefault) 1 else 0)
        out.writeString(description)
        out.writeLong(radioId)
        out.writeString(imageString)
    }

    /**
     * True for video and video_station, false for every other type, unsupported included.
     */
    val isVideo get() = type == StreamType.video || type == StreamType.video_station

    enum class StreamType {
        video,
        video_station,
        dacast,
        audio,
        webcam,
        fale,
        unsupported;

        companion object {

            /**
             * Maps a name to its constant only on an exact, case-sensitive match; any other
             * string, such as "Audio", yields unsupported instead of throwing.
             */
            fun parse(value: String): StreamType {
                return try {
                    valueOf(value)
                } catch (e: IllegalArgumentException) {
                    unsupported
                }
            }
        }
    }

    enum class StreamFormat {
        aac,
        mp3,
        web,
        mp4,
        m3u4,
        m3u8,
        unknown;

        companion object {

            /**
             * Works like StreamType.parse, except that null or an unmatched string yields unknown.
             */
            fun parse(s: String?): StreamFormat {
                if (s != null) {
                    return try {
                        valueOf(s)
                    } catch (e: IllegalArgumentException) {
                        unknown
                    }
                }

                return unknown
            }
        }
    }


    class ParcelCreator : Parcelable.Creator<StreamingLink> {

        /**
         * Reads fields in writeToParcel's order; the format name is read only when the int before
         * it is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): StreamingLink {
            return StreamingLink(
                    parcel.readLong(), parcel.readString(),
                    StreamType.valueOf(parcel.readString()),
                    if (parcel.readInt() == 0) null else StreamFormat.valueOf(parcel.readString()),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString()
            )
        }

        /**
         * Returns an array of the given size filled with nulls, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<StreamingLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingLink> = ParcelCreator()
    }

    val isAudio: Boolean
        get() = type == StreamType.audio
}
