/*
 * Holds three notification toggles, each off by default.
 */
package io.syvino.scouting.ui.viewModels.states.profile

data class NotificationSwitchState(
    val ndvi : Boolean = false,
    val newFeatures : Boolean = false ,
    val recommendations : Boolean = false)
