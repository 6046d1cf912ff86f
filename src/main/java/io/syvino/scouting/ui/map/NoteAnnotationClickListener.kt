/*
 * Opens the note view bottom sheet for a tapped circle annotation. It finds the note whose
 * centroid equals the annotation's point and passes that note's uuid under NOTE_UUID.
 */
package io.syvino.scouting.ui.map

import androidx.core.os.bundleOf
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation
import com.mapbox.maps.plugin.annotation.generated.OnCircleAnnotationClickListener
import io.syvino.scouting.ui.bottom_sheets.NoteViewBottomSheet

public class NoteAnnotationClickListener(
  private val fragment: MapFragment
) : OnCircleAnnotationClickListener {
  public override fun onAnnotationClick(annotation: CircleAnnotation): Boolean {
    val point = annotation.point
    // Points must be exactly equal, and the first entry wins when several notes share a centroid.
    val pointAnnotation = fragment.pointAnnotations.firstOrNull {
        it.noteCentroid.toPoint() == point }
    if (pointAnnotation != null) {
      val args = bundleOf("NOTE_UUID" to pointAnnotation.noteUuid)
      val bottomSheet = NoteViewBottomSheet()
      bottomSheet.arguments = args
      bottomSheet.show(fragment.childFragmentManager, "NoteViewBottomSheet")
    }
    // True is returned even when no note matched and no sheet opened.
    return true
  }
}
