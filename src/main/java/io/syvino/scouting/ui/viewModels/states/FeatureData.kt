/*
 * Immutable record of season and field-user ids, two uuid strings and an update-time string.
 */
package io.syvino.scouting.ui.viewModels.states

data class FeatureData(
    val season_id: Int,
    val updated_at: String,
    val uuid: String,
    val field_user_id: Int,
    val uuid_field: String
)
