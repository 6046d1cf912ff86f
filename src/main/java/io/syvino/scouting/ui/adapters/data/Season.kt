/*
 * Holds one season's display strings, optional timestamps and a selection flag. Being
 * Serializable, it can travel in a Bundle or Intent, and the season adapter binds it.
 */
package io.syvino.scouting.ui.adapters.data

import java.io.Serializable

data class Season(
    val id: Int,
    val uuid: String,
    val title: String?,
    val startDateSeason: String,
    val endDateSeason: String,
    val yearSeason: String,
    val sourceSeasonId: Int?,
    val startDateTimestamp: Long?,
    val endDateTimeStamp: Long?,
    val isSelected: Boolean = false
) : Serializable
