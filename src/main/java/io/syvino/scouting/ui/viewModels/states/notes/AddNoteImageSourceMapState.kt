/*
 * Wraps the image source list that AddNotesImageSourceState.Success carries.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import io.syvino.scouting.datamanager.models.ImageSourceModel

data class AddNoteImageSourceMapState(
    val imageSourceModel: List<ImageSourceModel>
)
