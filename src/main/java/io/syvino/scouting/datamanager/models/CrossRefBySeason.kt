/*
 * Pairs a field-season-group cross reference with the uuid of the season it belongs to.
 */
package io.syvino.scouting.datamanager.models

import io.syvino.scouting.network.models.FieldSeasonGroupCrossRef

data class CrossRefBySeason(
    val seasonUuid: String,
    val crossRef: FieldSeasonGroupCrossRef
)
