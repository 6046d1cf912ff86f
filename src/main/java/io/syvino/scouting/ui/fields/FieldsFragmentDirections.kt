/*
 * Describes the navigation actions available from the fields screen, each as a NavDirections value
 * that pairs an action id with a Bundle of arguments. Callers get instances from the companion
 * factories and can pass them to NavController.navigate. Each read of arguments builds a new
 * Bundle under fixed string keys, which the destination must read by the same names. The
 * note-state arguments pick Parcelable or Serializable storage by checking their declared class,
 * and throw when the class implements neither.
 */
package io.syvino.scouting.ui.fields

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only groups the nested action
 * types and the companion factories.
 */
class FieldsFragmentDirections private constructor() {
  data class ActionNavigationFieldsToAddFieldsFragment(
    val SOURCESTARTCREATEFIELDKEY: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_fields_to_add_fields_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The stored key uses underscores but the property does not, so the destination must read
        // "SOURCE_START_CREATE_FIELD_KEY" exactly. The value defaults to an empty string.
        result.putString("SOURCE_START_CREATE_FIELD_KEY", this.SOURCESTARTCREATEFIELDKEY)
        return result
      }
  }

  /**
   * The three note states are nullable but have no defaults, so each must be passed explicitly,
   * even as null. sourceLaunchState defaults to "FROM_FIELD".
   */
  data class ActionNavigationFieldsToAddNotesFragment(
    val addNoteState: AddNoteArgumentState?,
    val editNoteState: EditNoteArgumentState?,
    val mapNoteState: MapNotesArgumentState?,
    val sourceLaunchState: String = "FROM_FIELD"
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_fields_to_add_notes_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test looks at the declared class, not the instance, so every instance takes the same
        // branch. A null state is still written under its key through the nullable cast.
        if (Parcelable::class.java.isAssignableFrom(AddNoteArgumentState::class.java)) {
          result.putParcelable("add_note_state", this.addNoteState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AddNoteArgumentState::class.java)) {
          result.putSerializable("add_note_state", this.addNoteState as Serializable?)
        } else {
          // This fails when arguments is read, not when the action is constructed.
          throw UnsupportedOperationException("${AddNoteArgumentState::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(EditNoteArgumentState::class.java)) {
          result.putParcelable("edit_note_state", this.editNoteState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EditNoteArgumentState::class.java)) {
          result.putSerializable("edit_note_state", this.editNoteState as Serializable?)
        } else {
          throw UnsupportedOperationException("${EditNoteArgumentState::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(MapNotesArgumentState::class.java)) {
          result.putParcelable("map_note_state", this.mapNoteState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MapNotesArgumentState::class.java)) {
          result.putSerializable("map_note_state", this.mapNoteState as Serializable?)
        } else {
          throw UnsupportedOperationException("${MapNotesArgumentState::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("source_launch_state", this.sourceLaunchState)
        return result
      }
  }

  data class ActionNavigationFieldsToMap(
    val fieldZoomUuid: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_fields_to_map

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The default is the four-character string "null", so calling without an argument stores
        // that text. Passing a real Kotlin null stores a null string under the key.
        result.putString("field_zoom_uuid", this.fieldZoomUuid)
        return result
      }
  }

  /**
   * Each factory returns the plain NavDirections type and forwards its parameters unchanged, with
   * the same defaults as the matching constructor.
   */
  public companion object {
    public fun actionNavigationFieldsToAddFieldsFragment(SOURCESTARTCREATEFIELDKEY: String = ""): NavDirections =
        ActionNavigationFieldsToAddFieldsFragment(SOURCESTARTCREATEFIELDKEY)

    public fun actionNavigationFieldsToAddNotesFragment(
      addNoteState: AddNoteArgumentState?,
      editNoteState: EditNoteArgumentState?,
      mapNoteState: MapNotesArgumentState?,
      sourceLaunchState: String = "FROM_FIELD"
    ): NavDirections = ActionNavigationFieldsToAddNotesFragment(addNoteState, editNoteState, mapNoteState, sourceLaunchState)

    public fun actionNavigationFieldsToMap(fieldZoomUuid: String? = "null"): NavDirections =
        ActionNavigationFieldsToMap(fieldZoomUuid)
  }
}
