package io.syvino.scouting.ui.viewModels.states.notes

import android.net.Uri
import io.syvino.scouting.datamanager.models.CropModel

/**
 * Same as [NoteItemState] but includes additional details such as the formatted date, field info,
 * and list of crops associated to this note
 */
data class NoteItemExtendedState(
    val crossRefUuid: String,
    val noteUuid: String,
    val fieldName: String?,
    val fieldArea: String,
    val fieldNdviUrl: String?,
    val fieldGeom: String,
    val formattedDate: String,
    val fullFormatedDate: String? = null,
    val createTimestamp: Long,
    val imagesUris: List<Uri>,
    val noteText: String?,
    val noteType: String,
    val noteTypeState: NoteTypeState?,
    val cropModels: List<CropModel>,
)
