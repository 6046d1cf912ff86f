/*
 * Holds NDVIEnum options together with the name of the selected one.
 */
package io.syvino.scouting.ui.viewModels.states.filter

import io.syvino.scouting.data.static_data.NDVIEnum

data class NdviListViewState(
    val ndviList : List<NDVIEnum>,
    val selectedNdviName: String
)
