/*
 * Two callbacks handle the fields list. One opens FieldViewBottomSheet for the cross-reference
 * UUID it receives. The other takes a FieldsOption, decides by its runtime type whether it is a
 * group, sort or direction choice, saves its name under the preference key for that kind and logs
 * a sort event of the matching kind. Each kind keeps its own key, so picking one never overwrites
 * the others.
 */
package io.syvino.scouting.ui.fields

import androidx.core.os.bundleOf

import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet
import io.syvino.scouting.ui.composables.FieldsDirectionOrder
import io.syvino.scouting.ui.composables.FieldsGroupOrder
import io.syvino.scouting.ui.composables.FieldsOption
import io.syvino.scouting.ui.composables.FieldsSortOrder

class FieldsOptionHandler0(
    private val fragment: FieldsFragment
) : (String) -> Unit {
    override fun invoke(crosRefUuid: String) {
        FieldViewBottomSheet().also {
            // The UUID goes into the sheet's arguments bundle under "CROSS_REF_UUID" rather than a
            // constructor, because fragment arguments are kept when the fragment is recreated.
            it.arguments = bundleOf("CROSS_REF_UUID" to crosRefUuid)
        }.show(fragment.childFragmentManager, "FieldViewBottomSheet")
    }
}

// Stores the chosen group/sort/direction option and reports it to analytics
class FieldsOptionHandler1(
    private val fragment: FieldsFragment
) : (FieldsOption) -> Unit {
    override fun invoke(option: FieldsOption) {

        with(fragment.viewModel) {

            // The checks run in this order, and the first type that matches wins; an option of
            // none of the three types is neither saved nor logged.
            if (option is FieldsGroupOrder) {
                // Only option.name is stored, so whatever reads this key back must match on that
                // name string.
                prefManager.saveString("SELECTED_GROUP_OPTION", option.name)
                analyticsManager.logSortEvent(AnalyticsManager.SortEvents.FIELD_GROUP_BY,option.name)
            } else if (option is FieldsSortOrder) {
                prefManager.saveString("SELECTED_SORT_OPTION", option.name)
                analyticsManager.logSortEvent(AnalyticsManager.SortEvents.FIELD_SORT_BY,option.name)
            } else if (option is FieldsDirectionOrder) {
                prefManager.saveString("SELECTED_SORT_DIRECTION_OPTION", option.name)
                analyticsManager.logSortEvent(AnalyticsManager.SortEvents.FIELD_SORT_DIRECTION,option.name)
            }

        }
    }
}
