/*
 * Pairs an image's uuid with its URL string.
 */
package io.syvino.scouting.ui.viewModels.states.notes

data class ImageState(
    val imageUuid: String,
    val imageUrl: String
)
