/*
 * Response metadata giving the season identifier as a Long.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class Meta(@SerializedName("season_id") val seasonId: Long)
