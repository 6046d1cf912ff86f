/*
 * Applies one of several map and navigation callbacks for the notes screens. The constructor value
 * holds the data the chosen mode needs, and the invoke argument is the object to change. Each mode
 * casts both to its own types, so a value or argument of the wrong type for the mode throws
 * ClassCastException.
 */
package io.syvino.scouting.ui.note

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.compose.runtime.State
import androidx.work.impl.utils.e
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.style.sources.generated.ImageSourceState
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import io.syvino.scouting.datamanager.models.ImageSourceModel
import io.syvino.scouting.ui.bottom_sheets.NoteViewBottomSheet

// Map and navigation callbacks of the notes screens, chosen by mode.
class NotesUiActions(
    private val value: Any,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                (p1 as MapViewportState).setCameraOptions(value as CameraOptions)
            }
            // Appends a get of e(10) to the expression builder, then one literal for each string
            // in the list, in list order; a null entry throws at the !!.
            1 -> {
                (p1 as Expression.ExpressionBuilder).let { builder ->
                    builder.get(e(10))
                    (value as ArrayList<String?>).forEach {
                        builder.literal(it!!)
                    }
                }
            }
            2 -> {
                val state = p1 as ImageSourceState
                state.coordinates = (value as ImageSourceModel).imageSourceCoordinates!!
            }
            // The enabled flag is read from the State once, when the callback runs, and course
            // bearing is chosen while bearing display stays off.
            3 -> {
                (p1 as LocationComponentSettings.Builder).let {
                    it.locationPuck = createDefault2DPuck(true)
                    it.enabled = (value as State<Boolean>).value
                    it.puckBearing = PuckBearing.COURSE
                    it.puckBearingEnabled = false
                }
            }
            4 -> {
                (value as ImageViewerFragment).findNavController().popBackStack()
            }

            else -> {
                val fragment = value as NotesFragment
                // The sheet is shown only when no fragment with its tag exists yet, so repeated
                // taps do not stack sheets; the argument is stored under "NOTE_UUID" and may be
                // null.
                if (fragment.childFragmentManager.findFragmentByTag("NoteViewBottomSheet") == null) {
                    val bottomSheet = NoteViewBottomSheet()
                    val arguments =
                        bundleOf(
                            "NOTE_UUID" to (p1 as String?),
                        )
                    bottomSheet.arguments = arguments
                    bottomSheet.show(fragment.childFragmentManager, "NoteViewBottomSheet")
                }
            }
        }
    }
}
