/*
 * Serves as a one-argument callback that hands a picked value to the fragment's view model, and
 * the key given at construction decides how the argument is cast.
 */
package io.syvino.scouting.ui.settings

import io.syvino.scouting.data.static_data.UnitEnum

// key 0: a language was picked; any other key: a unit index was picked.
class SettingsChangeListener(private val fragment: SettingsFragment, private val key: Int):
Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when(key){
            0 -> {
                val lang: String = p1 as String
                fragment.viewModel.enqueueLanguageDownload(lang)
            }
            else -> {
                val item: Int = p1 as Int
                val vm = fragment.viewModel
                vm.prefManager.preferences.edit()
                    .putString("SELECTED_UNIT", UnitEnum.entries[item].name).apply()
                vm.updateUserSettings()
            }
        }
    }
}
