/*
 * Handles the delete-season click by calling the overload with null.
 */
package io.syvino.scouting.ui.viewModels

internal suspend fun MapsViewModel.onDeleteSeasonClicked() {
    onDeleteSeasonClicked(null)
}
