/*
 * Describes a season row that Room stores, that Gson fills from JSON through the serialized names,
 * and that can pass between Android components as a Parcelable. The companion holds the table and
 * column names and also acts as the parcel creator. writeToParcel and the Parcel constructor must
 * handle the nine fields in the same order with matching calls, or values land in the wrong
 * fields. The title is the only mutable field and changes through updateTitle.
 */
package io.syvino.scouting.data.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
@Entity(tableName = SeasonEntity.TABLE_NAME)
data class SeasonEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_SEASON_UUID)
    @SerializedName("uuid")
    val uuid: String,
    @ColumnInfo(name = COLUMN_OLD_ID)
    @SerializedName("id")
    val oldId: Int,
    @ColumnInfo(name = COLUMN_TITLE)
    @SerializedName("title")
    var title: String?,
    @ColumnInfo(name = COLUMN_START_DATE)
    @SerializedName("start_date")
    val startDateSeason: String,
    @ColumnInfo(name = COLUMN_END_DATE)
    @SerializedName("end_date")
    val endDateSeason: String,
    @ColumnInfo(name = COLUMN_CREATE_AT)
    @SerializedName("created_at")
    val createAt: String?,
    @ColumnInfo(name = COLUMN_UPDATE_AT)
    @SerializedName("updated_at")
    val updatedAt: String?,
    @ColumnInfo(name = COLUMN_IS_DELETE)
    @SerializedName("is_deleted")
    val isDelete: Boolean?,
    @ColumnInfo(name = COLUMN_SOURCE_SEASON_ID)
    @SerializedName("source_season_id")
    val sourceSeasonId: Int?
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A missing uuid throws
     * IllegalArgumentException and a null start or end date throws NullPointerException, while the
     * other strings may come back null. The safe casts turn a null or non-matching value into null
     * for isDelete and sourceSeasonId.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalArgumentException("Primary key is null"),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
    ) {
    }

    /**
     * Named CREATOR so Android's parcel machinery finds it as the class's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<SeasonEntity> {
        const val TABLE_NAME = "season"
        const val COLUMN_SEASON_UUID = "season_uuid"
        const val COLUMN_OLD_ID = "id"
        const val COLUMN_TITLE = "title"
        const val COLUMN_START_DATE = "start_date"
        const val COLUMN_END_DATE = "end_date"
        const val COLUMN_CREATE_AT = "created_at"
        const val COLUMN_UPDATE_AT = "updated_at"
        const val COLUMN_IS_DELETE = "is_deleted"
        const val COLUMN_SOURCE_SEASON_ID = "source_season_id"

        override fun createFromParcel(parcel: Parcel): SeasonEntity {
            return SeasonEntity(parcel)
        }

        override fun newArray(size: Int): Array<SeasonEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fills in the title only when it is null, empty or whitespace only. With a title of "  " and
     * a name of "Spring" the title becomes "Spring", while an existing "Harvest" is left as it is.
     */
    fun updateTitle(name: String) {
        if (title.isNullOrBlank() || title?.isEmpty() == true)
            title = name
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeInt(oldId)
        parcel.writeString(title)
        parcel.writeString(startDateSeason)
        parcel.writeString(endDateSeason)
        parcel.writeString(createAt)
        parcel.writeString(updatedAt)
        // writeValue stores a type tag with each value, so a null Boolean or Int survives the
        // round trip, which writeInt could not carry.
        parcel.writeValue(isDelete)
        parcel.writeValue(sourceSeasonId)
    }
}
