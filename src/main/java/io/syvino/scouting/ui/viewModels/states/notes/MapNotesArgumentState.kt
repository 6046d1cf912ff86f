/*
 * Carries a map position (longitude, latitude, zoom) as a Parcelable argument. The three doubles
 * are boxed with writeValue and read back with readValue.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import android.os.Parcel
import android.os.Parcelable

data class MapNotesArgumentState(
    val lng: Double,
    val lat: Double,
    val zoom: Double
) : Parcelable {

    /**
     * The read order must match writeToParcel, which writes lng, lat, zoom. Swapping lines would
     * silently exchange lng and lat.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as Double,
        parcel.readValue(Double::class.java.classLoader) as Double,
        parcel.readValue(Double::class.java.classLoader) as Double
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(lng)
        parcel.writeValue(lat)
        parcel.writeValue(zoom)
    }

    companion object CREATOR : Parcelable.Creator<MapNotesArgumentState> {
        override fun createFromParcel(parcel: Parcel): MapNotesArgumentState = MapNotesArgumentState(parcel)

        override fun newArray(size: Int): Array<MapNotesArgumentState?> = arrayOfNulls(size)
    }
}
