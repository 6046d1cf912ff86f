/*
 * Builds the NavDirections used to leave the notes screen, each pairing a navigation resource id
 * with an argument Bundle. The map action carries one optional string. The add-notes action
 * carries three argument states plus a launch source, under the keys that
 * EditNotesFragmentArgs.fromBundle reads back.
 */
package io.syvino.scouting.ui.note

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState
import java.io.Serializable

public class NotesFragmentDirections private constructor() {
  public companion object {
    /**
     * The default is the four-character text "null", so calling this without an argument stores
     * that string and not a null reference; passing null explicitly stores a real null.
     */
    public fun actionNavigationNotesToMap(fieldZoomUuid: String? = "null"): NavDirections =
        ActionNavigationNotesToMap(fieldZoomUuid)
  }

  data class ActionNavigationNotesToMap(
    public val fieldZoomUuid: String? = "null",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_notes_to_map

    /**
     * The getter builds a new Bundle on every read, so edits made to a returned Bundle are not
     * kept.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("field_zoom_uuid", this.fieldZoomUuid)
        return result
      }
  }

  data class ActionNavigationNotesToAddNotesFragment(
    public val addNoteState: AddNoteArgumentState?,
    public val editNoteState: EditNoteArgumentState?,
    public val mapNoteState: MapNotesArgumentState?,
    public val sourceLaunchState: String = "FROM_FIELD",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_notes_to_AddNotes_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is written with
        // putParcelable. A null state is still put under its key, which fromBundle then accepts as
        // present.
        if (Parcelable::class.java.isAssignableFrom(AddNoteArgumentState::class.java)) {
          result.putParcelable("add_note_state", addNoteState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AddNoteArgumentState::class.java)) {
          result.putSerializable("add_note_state", addNoteState as Serializable?)
        } else {
          throw UnsupportedOperationException(AddNoteArgumentState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(EditNoteArgumentState::class.java)) {
          result.putParcelable("edit_note_state", editNoteState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EditNoteArgumentState::class.java)) {
          result.putSerializable("edit_note_state", editNoteState as Serializable?)
        } else {
          throw UnsupportedOperationException(EditNoteArgumentState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MapNotesArgumentState::class.java)) {
          result.putParcelable("map_note_state", mapNoteState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MapNotesArgumentState::class.java)) {
          result.putSerializable("map_note_state", mapNoteState as Serializable?)
        } else {
          throw UnsupportedOperationException(MapNotesArgumentState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The launch source is always written, so the receiving side never uses its own default;
        // "FROM_FIELD" applies only when this constructor's argument is omitted.
        result.putString("source_launch_state", this.sourceLaunchState)
        return result
      }
  }
}
