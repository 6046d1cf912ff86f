/*
 * Immutable holder for the list of DropItemModel entries offered as options.
 */
package io.syvino.scouting.ui.viewModels.states.fields_screen

import io.syvino.scouting.ui.composables.DropItemModel

data class FieldsOptionsState(
    val optionItems: List<DropItemModel>
)
