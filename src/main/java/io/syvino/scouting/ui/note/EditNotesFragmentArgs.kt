/*
 * Rebuilds the edit-notes screen's arguments from a Bundle, reading the same keys that
 * NotesFragmentDirections.ActionNavigationNotesToAddNotesFragment writes. The three state keys
 * must be present, although their values may be null. source_launch_state may be absent, in which
 * case it falls back to "FROM_FIELD", but it may not be present with a null value. A missing
 * required key throws IllegalArgumentException, and a state type that is neither Parcelable nor
 * Serializable throws UnsupportedOperationException.
 */
package io.syvino.scouting.ui.note

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState
import java.io.Serializable

public data class EditNotesFragmentArgs(
  public val addNoteState: AddNoteArgumentState?,
  public val editNoteState: EditNoteArgumentState?,
  public val mapNoteState: MapNotesArgumentState?,
  public val sourceLaunchState: String = "FROM_FIELD",
) : NavArgs {
  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): EditNotesFragmentArgs {
      // The loader must be set before the first get, because the Bundle unparcels its values
      // lazily and needs it to find this app's Parcelable and Serializable classes.
      bundle.classLoader = EditNotesFragmentArgs::class.java.classLoader
      val __addNoteState : AddNoteArgumentState?
      if (bundle.containsKey("add_note_state")) {
        // This tests the declared class rather than the stored value, so a given type always takes
        // the same branch; a stored object of another type fails at the cast with
        // ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(AddNoteArgumentState::class.java) ||
            Serializable::class.java.isAssignableFrom(AddNoteArgumentState::class.java)) {
          // A key that is present but holds null yields a null state, which counts as supplied.
          __addNoteState = bundle.get("add_note_state") as AddNoteArgumentState?
        } else {
          throw UnsupportedOperationException(AddNoteArgumentState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"add_note_state\" is missing and does not have an android:defaultValue")
      }
      val __editNoteState : EditNoteArgumentState?
      if (bundle.containsKey("edit_note_state")) {
        if (Parcelable::class.java.isAssignableFrom(EditNoteArgumentState::class.java) ||
            Serializable::class.java.isAssignableFrom(EditNoteArgumentState::class.java)) {
          __editNoteState = bundle.get("edit_note_state") as EditNoteArgumentState?
        } else {
          throw UnsupportedOperationException(EditNoteArgumentState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"edit_note_state\" is missing and does not have an android:defaultValue")
      }
      val __mapNoteState : MapNotesArgumentState?
      if (bundle.containsKey("map_note_state")) {
        if (Parcelable::class.java.isAssignableFrom(MapNotesArgumentState::class.java) ||
            Serializable::class.java.isAssignableFrom(MapNotesArgumentState::class.java)) {
          __mapNoteState = bundle.get("map_note_state") as MapNotesArgumentState?
        } else {
          throw UnsupportedOperationException(MapNotesArgumentState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"map_note_state\" is missing and does not have an android:defaultValue")
      }
      // This is the opposite of the three states: an absent key takes the default, while a present
      // key holding null throws, because the property is a non-null String.
      val __sourceLaunchState : String?
      if (bundle.containsKey("source_launch_state")) {
        __sourceLaunchState = bundle.getString("source_launch_state")
        if (__sourceLaunchState == null) {
          throw IllegalArgumentException("Argument \"source_launch_state\" is marked as non-null but was passed a null value.")
        }
      } else {
        __sourceLaunchState = "FROM_FIELD"
      }
      // The arguments are passed in declaration order, so the positional call must change together
      // with the constructor.
      return EditNotesFragmentArgs(__addNoteState, __editNoteState, __mapNoteState,
          __sourceLaunchState)
    }
  }
}
