/*
 * Holds whether the user is a viewer and an optional fields count.
 */
package io.syvino.scouting.ui.viewModels.states

data class VisibilityMapViewState constructor (
    val isViewer :Boolean,
    val fieldsCount: Int?,
)
