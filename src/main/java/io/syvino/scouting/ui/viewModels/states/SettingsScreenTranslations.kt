/*
 * Groups all the display strings the settings screen needs into one immutable value, which
 * SettingsScreenState.Success carries alongside its language and unit lists.
 */
package io.syvino.scouting.ui.viewModels.states

data class SettingsScreenTranslations(
    val titleBack: String,
    val titleSettings:String,
    val unitSystemTitle:String,
    val languageTitle:String,
    val languageNameTitle:String,
    val unitNameTitle: String,
    val notificationTitle:String,
    val vegetationIndexUpdateTitle:String,
    val recommendationTitle:String,
    val newFeatureTitle:String,
    val offlineMapTitle:String,
    val mapAroundTitle:String,
    val loader:String,
)
