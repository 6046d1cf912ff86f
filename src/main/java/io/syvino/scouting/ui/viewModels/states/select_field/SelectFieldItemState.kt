/*
 * Describes rows of a field-selection list; being sealed, it lets an exhaustive when cover both
 * row kinds.
 */
package io.syvino.scouting.ui.viewModels.states.select_field

sealed interface SelectFieldItemState {
    data class FieldTitleItemState(
        val title: String
    ): SelectFieldItemState

    /**
     * One selectable field row; isSelected records whether that field is currently chosen.
     */
    data class FieldItemState(
        val crossRefUuid: String,
        val fieldUuid: String,
        val fieldName: String,
        val fieldArea: String,
        val fieldGeom: String,
        val fieldNdviUrl: String,
        val isSelected: Boolean
    ): SelectFieldItemState
}
