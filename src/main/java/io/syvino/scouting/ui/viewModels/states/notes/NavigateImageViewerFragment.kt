/*
 * Builds directions for the global image-viewer action from either one id or a list of strings,
 * plus a starting index that defaults to zero.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import androidx.navigation.NavDirections
import io.syvino.scouting.MobileNavigationDirections

/**
 * Builds navigation directions to the image viewer
 */
object NavigateImageViewerFragment {
    /**
     * The id is passed with a null list.
     */
    fun toImageViewWithId(id: String, index: Int = 0): NavDirections =
        MobileNavigationDirections.actionGlobalOpenImageViewer(id, index, null)

    /**
     * The list is passed as an array with a null id.
     */
    fun toImageViewWithList(list: List<String>, index: Int = 0): NavDirections =
        MobileNavigationDirections.actionGlobalOpenImageViewer(null, index, list.toTypedArray())
}
