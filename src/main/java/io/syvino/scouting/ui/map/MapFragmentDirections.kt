/*
 * Builds the two navigation actions that leave the map screen. Each pairs a resource action id
 * with an argument Bundle that is built anew on every read of arguments. Callers use the companion
 * functions, which return the data classes typed as NavDirections. The add-notes action carries
 * three optional states and a source label, and the add-fields action carries only a source key.
 */
package io.syvino.scouting.ui.map

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState
import java.io.Serializable

/**
 * The private constructor keeps outside code from creating an instance, so callers go through the
 * companion functions.
 */
@StabilityInferred(parameters=1)
public class MapFragmentDirections private constructor() {
  public data class ActionNavigationMapToAddFieldsFragment(
    public val SOURCESTARTCREATEFIELDKEY: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_map_to_addFieldsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads this value under the SOURCE_START_CREATE_FIELD_KEY key, not under
        // the property name; an empty string is sent when the caller gives none.
        result.putString("SOURCE_START_CREATE_FIELD_KEY", this.SOURCESTARTCREATEFIELDKEY)
        return result
      }
  }

  public data class ActionNavigationMapToAddNotesFragment(
    public val addNoteState: AddNoteArgumentState?,
    public val editNoteState: EditNoteArgumentState?,
    public val mapNoteState: MapNotesArgumentState?,
    public val sourceLaunchState: String = "FROM_FIELD"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_map_to_addNotesFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the class, not the value, so a null state still takes a branch and
        // is stored under its key as a null value.
        if (Parcelable::class.java.isAssignableFrom(AddNoteArgumentState::class.java)) {
          result.putParcelable("add_note_state", this.addNoteState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AddNoteArgumentState::class.java)) {
          result.putSerializable("add_note_state", this.addNoteState as Serializable?)
        } else {
          // Thrown when the class implements neither interface; it surfaces when arguments is
          // read, which navigate does, not when the action is created.
          throw UnsupportedOperationException(AddNoteArgumentState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(EditNoteArgumentState::class.java)) {
          result.putParcelable("edit_note_state", this.editNoteState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EditNoteArgumentState::class.java)) {
          result.putSerializable("edit_note_state", this.editNoteState as Serializable?)
        } else {
          throw UnsupportedOperationException(EditNoteArgumentState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MapNotesArgumentState::class.java)) {
          result.putParcelable("map_note_state", this.mapNoteState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MapNotesArgumentState::class.java)) {
          result.putSerializable("map_note_state", this.mapNoteState as Serializable?)
        } else {
          throw UnsupportedOperationException(MapNotesArgumentState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The label is always written, so the destination sees FROM_FIELD unless the caller passes
        // another.
        result.putString("source_launch_state", this.sourceLaunchState)
        return result
      }
  }

  public companion object {
    public fun actionNavigationMapToAddFieldsFragment(SOURCESTARTCREATEFIELDKEY: String = ""):
        NavDirections = ActionNavigationMapToAddFieldsFragment(SOURCESTARTCREATEFIELDKEY)

    public fun actionNavigationMapToAddNotesFragment(
      addNoteState: AddNoteArgumentState?,
      editNoteState: EditNoteArgumentState?,
      mapNoteState: MapNotesArgumentState?,
      sourceLaunchState: String = "FROM_FIELD"
    ): NavDirections = ActionNavigationMapToAddNotesFragment(addNoteState, editNoteState,
        mapNoteState, sourceLaunchState)
  }
}
