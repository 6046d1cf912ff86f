/*
 * One shared injectable instance holding the localization manager, with no methods.
 */
package io.syvino.scouting.managers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OptionsMenuManager @Inject constructor(
    val localizationManager: LocalizationManager
) {
}
