/*
 * Models each fields-list row as one of six immutable sealed variants, so a when over a row can be
 * exhaustive. Five variants describe a single field and share cross-reference id, name, area and
 * geometry strings while differing in layer payload; the sixth is a header.
 */
package io.syvino.scouting.ui.viewModels.states.fields_screen

import androidx.compose.ui.graphics.Color
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.ui.composables.GradientProgressBarValues

sealed class FieldsListItemState {

    /**
     * Crop row; cropColor is nullable, so a row can lack a crop color.
     */
    data class FieldCropState(
        val crossRefUuid: String,
        val fieldName: String,
        val fieldArea: String,
        val fieldCropPreviewUrl: String,
        val fieldCropName: String,
        val fieldGeom: String,
        val cropColor : String?
    ) : FieldsListItemState()

    /**
     * Satellite row; the image date is carried as text.
     */
    data class FieldSatelliteState(
        val crossRefUuid: String,
        val fieldName: String,
        val fieldArea: String,
        val fieldSatelliteImageUrl: String,
        val fieldImageDate: String,
        val geom: String

    ) : FieldsListItemState()

    /**
     * Holds the bar values together with the colors that paint the bar.
     */
    data class FieldNdviState(
        val crossRefUuid: String,
        val fieldName: String,
        val fieldArea: String,
        val geom: String,
        val fieldNdviProgressValues: GradientProgressBarValues,
        val fieldNdviText: String,
        val fieldNdviUrl: String,
        val ndviType: NDVIEnum,
        val progressPalette: List<Color>
        ) : FieldsListItemState()

    /**
     * Like FieldNdviState but without an image URL, adding an optional colorNDVI.
     */
    data class FieldColorNdviState(
        val crossRefUuid: String,
        val fieldName: String,
        val fieldArea: String,
        val geom: String,
        val fieldNdviProgressValues: GradientProgressBarValues,
        val fieldNdviText: String,
        val ndviType: NDVIEnum,
        val progressPalette: List<Color>,
        val colorNDVI: String?

    ) : FieldsListItemState()

    /**
     * Field row with only the shared identity and geometry.
     */
    data class FieldNoLayerDataState(
        val crossRefUuid: String,
        val fieldName: String,
        val fieldArea: String,
        val fieldGeom: String,
    ) : FieldsListItemState()

    /**
     * Header row; totalArea is held as text, not a number.
     */
    data class TotalAreaHeaderState(
        val title: String,
        val totalArea: String,
    ) : FieldsListItemState()
}
