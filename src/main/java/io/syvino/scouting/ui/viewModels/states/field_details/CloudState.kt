/*
 * Names two cloud-cover levels as plain enum constants carrying no data.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

enum class CloudState {
    MostlyCloud,
    PartlyCloud
}
