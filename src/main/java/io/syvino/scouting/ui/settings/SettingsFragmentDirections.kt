/*
 * Holds no actions: the private constructor blocks instances and the companion is empty.
 */
package io.syvino.scouting.ui.settings

class SettingsFragmentDirections private constructor() {
    companion object
}
