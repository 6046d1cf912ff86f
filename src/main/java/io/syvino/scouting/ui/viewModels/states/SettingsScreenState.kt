/*
 * Describes the settings screen as exactly one of three states: still loading, failed with an
 * integer error code, or loaded with its text and its language and unit choices.
 */
package io.syvino.scouting.ui.viewModels.states

sealed interface SettingsScreenState {
    object Loading : SettingsScreenState
    data class Error(val errorCode: Int) : SettingsScreenState
    data class Success(val settingsScreenTranslations: SettingsScreenTranslations, val langList: List<String>, val unitList: List<String>, val colorWorkspace: String?) :
        SettingsScreenState
}
