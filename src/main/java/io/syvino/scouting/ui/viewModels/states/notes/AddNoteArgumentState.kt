/*
 * Carries an optional longitude and latitude and an optional field cross id as a Parcelable, so
 * the values can be written into a Parcel and rebuilt by CREATOR through the Parcel constructor.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import android.os.Parcel
import android.os.Parcelable

data class AddNoteArgumentState(
    val lng: Double?,
    val lat: Double?,
    val fieldCrossUuid: String? = null
): Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them (lng, lat, then fieldCrossUuid), so
     * reordering either side swaps values; `as?` gives null when the stored value is null or not a
     * Double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue rather than writeDouble lets a null coordinate be written and read back as
        // null.
        parcel.writeValue(lng)
        parcel.writeValue(lat)
        parcel.writeString(fieldCrossUuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddNoteArgumentState> {
        override fun createFromParcel(parcel: Parcel): AddNoteArgumentState {
            return AddNoteArgumentState(parcel)
        }

        override fun newArray(size: Int): Array<AddNoteArgumentState?> {
            return arrayOfNulls(size)
        }
    }

}
