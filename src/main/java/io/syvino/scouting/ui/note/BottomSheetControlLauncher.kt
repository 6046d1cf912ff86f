/*
 * Forwards a Boolean callback value, together with a fixed tag and centroid, to one of two
 * bottom-sheet control methods of the fragment, each run in a new coroutine on the given scope.
 */
package io.syvino.scouting.ui.note

import io.syvino.scouting.network.models.Centroid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetControlLauncher(
    private val scope: CoroutineScope,
    private val fragment: EditNotesFragment,
    private val tag: String,
    private val centroid: Centroid,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Mode 0 picks the first control method; any other mode picks the second, and an argument
        // that is not a Boolean throws ClassCastException inside the coroutine.
        when (mode) {
            0 -> {
                scope.launch {
                    fragment.bottomSheetControlOne(p1 as Boolean, tag, centroid)
                }
            }

            else -> {
                scope.launch {
                    fragment.bottomSheetControlTwo(p1 as Boolean, tag, centroid)
                }
            }
        }
    }
}
