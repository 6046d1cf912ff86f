/*
 * Handles a tapped season: mode 0 forwards it to the sheet's onSeasonSelected inside the view
 * lifecycle scope, and any other mode opens a management sheet for it.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.lifecycle.lifecycleScope
import io.syvino.scouting.ui.adapters.data.Season
import kotlinx.coroutines.launch

internal class SeasonItemCallback(
    private val sheet: SeasonBottomSheet,
    private val mode: Int
) : (Season) -> Unit {
    override fun invoke(season: Season) {
        when (mode) {
            0 -> {
                // Reading viewLifecycleOwner throws if the sheet has no view, and the coroutine is
                // cancelled when that view is destroyed.
                sheet.viewLifecycleOwner.lifecycleScope.launch {
                    sheet.onSeasonSelected(season)
                }
            }
            else -> {
                val bottomSheet = ManagementSeasonBottomSheet(season)
                bottomSheet
                    .show(sheet.childFragmentManager, ManagementSeasonBottomSheet.TAG)
            }
        }
    }
}
