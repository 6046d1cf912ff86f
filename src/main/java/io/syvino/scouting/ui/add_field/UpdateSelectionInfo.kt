/*
 * Recomputes the selection summary from the selected feature ids: whether anything is selected,
 * how many features match and their summed area, formatted by the view model.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.FeatureCollection

suspend fun updateSelectionInfo(
    hasSelectedState: MutableState<Boolean>,
    selectedIdsState: MutableState<Set<String>>,
    featureCollection: FeatureCollection?,
    infoState: MutableState<AddFieldInfoState?>,
    fragment: AddFieldsFragment
) {
    val ids = selectedIdsState.value
    hasSelectedState.value = ids.isNotEmpty()

    val selectedFeatures = featureCollection?.features()?.filter {
        ids.contains(it.getStringProperty("id")) == true
    }
    // A null collection gives a count of 0 and an area of 0.0. Features whose id is not in the set
    // are left out, so two matches with areas 1.5 and 2.0 give 3.5.
    val totalArea = selectedFeatures?.sumOf { it.getNumberProperty("area").toDouble() } ?: 0.0

    infoState.value = AddFieldInfoState(
        count = selectedFeatures?.size ?: 0,
        totalArea = fragment.viewModel.formatArea(totalArea)
    )
}
