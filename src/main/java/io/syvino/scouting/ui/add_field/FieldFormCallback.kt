/*
 * Factories for form and map callbacks: each captures a MutableState and returns a lambda that
 * writes to it, so Compose recomposes whatever reads that state.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

/**
 * isLocationEnabled is read only when the builder block runs. Later changes to it do not reach the
 * settings until the block is applied again.
 */
fun configurationBlock(isLocationEnabled: MutableState<Boolean>): (LocationComponentSettings.Builder.() -> Unit) = {
    this.locationPuck = createDefault2DPuck(withBearing = true)
    this.enabled = isLocationEnabled.value
    this.puckBearing = PuckBearing.COURSE
    this.puckBearingEnabled = false
}

fun focusStateUpdater(isFocused: MutableState<Boolean>): (FocusState) -> Unit = {
    isFocused.value = it.isFocused
}

fun textUpdater(text: MutableState<String>): (String) -> Unit = {
    text.value = it
}

// Input longer than 38 characters is ignored and the previous value stays
fun limitedTextUpdater(text: MutableState<String>): (String) -> Unit = { changedText ->
    if (changedText.length <= 38) {
        text.value = changedText
    }
}
