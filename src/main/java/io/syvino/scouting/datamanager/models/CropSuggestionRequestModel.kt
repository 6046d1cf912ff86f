/*
 * Request for crop suggestions at an x/y point, capped by limit, default 7.
 */
package io.syvino.scouting.datamanager.models

data class CropSuggestionRequestModel(
    val crossRefUuid: String,
    val x: Double,
    val y: Double,
    val limit: Int = 7,
)
