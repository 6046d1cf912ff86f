/*
 * Wraps a note id as a Parcelable argument: writeToParcel stores the single string and the Parcel
 * constructor reads it back.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import android.os.Parcel
import android.os.Parcelable

data class EditNoteArgumentState(
    val noteId: String,
) : Parcelable {

    /**
     * The !! throws if the parcel holds null at this position, so the id must always be written.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(noteId)
    }

    companion object CREATOR : Parcelable.Creator<EditNoteArgumentState> {
        override fun createFromParcel(parcel: Parcel): EditNoteArgumentState = EditNoteArgumentState(parcel)

        override fun newArray(size: Int): Array<EditNoteArgumentState?> = arrayOfNulls(size)
    }
}
