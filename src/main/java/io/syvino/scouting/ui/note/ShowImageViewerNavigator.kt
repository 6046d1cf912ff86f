/*
 * Navigates from the note editor to the image viewer, passing the image list and selected index
 * taken from a show-image-viewer intent. The mode does not change the outcome, since both branches
 * make the same navigation call, and an argument of any other type throws ClassCastException.
 */
package io.syvino.scouting.ui.note

import androidx.navigation.fragment.findNavController
import io.syvino.scouting.ui.viewModels.intent.EditNoteIntent
import io.syvino.scouting.ui.viewModels.states.notes.NavigateImageViewerFragment

class ShowImageViewerNavigator(
    private val fragment: EditNotesFragment,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                (p1 as EditNoteIntent.ShowImageViewer).let { intent ->
                    fragment.findNavController().navigate(
                        NavigateImageViewerFragment.toImageViewWithList(
                            intent.images,
                            intent.selectedIndex,
                        ),
                    )
                }
            }

            else -> {
                (p1 as EditNoteIntent.ShowImageViewer).let { intent ->
                    fragment.findNavController().navigate(
                        NavigateImageViewerFragment.toImageViewWithList(
                            intent.images,
                            intent.selectedIndex,
                        ),
                    )
                }
            }
        }
    }
}
