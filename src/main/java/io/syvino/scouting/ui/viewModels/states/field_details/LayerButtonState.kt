/*
 * Immutable pair of a button label and an integer icon index.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

data class LayerButtonState(val buttonText: String, val indexIcon: Int)
