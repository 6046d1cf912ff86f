package io.syvino.scouting.ui.fields

import io.syvino.scouting.ui.composables.DropSubItemModel

/**
 * What the user does on the fields screen. FieldsViewModel.onAction passes each one to the screen,
 * which opens the sheet or destination it stands for.
 */
sealed interface FieldsScreenActions {
    data object Back : FieldsScreenActions

    data class FieldOptionSelected(val option: DropSubItemModel) : FieldsScreenActions

    data class FieldClicked(val crossRefUuid: String) : FieldsScreenActions

    data object TileLayerOpen : FieldsScreenActions

    data object SeasonGroupClicked : FieldsScreenActions

    data object AddFieldClicked : FieldsScreenActions
}
