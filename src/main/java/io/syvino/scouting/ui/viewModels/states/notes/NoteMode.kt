/*
 * Derives whether the note screen creates or edits a note from optional add and edit arguments.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import com.mapbox.geojson.Point

sealed class NoteMode {
    companion object {
        fun fromArgs(addArgs: AddNoteArgumentState?, editArgs: EditNoteArgumentState?): NoteMode? {
            return when {
                // Edit arguments win when both are present, and the result is null when neither
                // is.
                editArgs != null -> Edit(editArgs.noteId)
                addArgs != null -> {
                    // A starting point needs both coordinates, and fromLngLat takes longitude
                    // first.
                    val initialPoint = if (addArgs.lat != null && addArgs.lng != null) {
                        Point.fromLngLat(addArgs.lng.toDouble(), addArgs.lat.toDouble())
                    } else null

                    Create(addArgs.fieldCrossUuid, initialPoint)
                }
                else -> null
            }
        }
    }

    data class Create(
        val fieldCrossUuid: String?, val initialPoint: Point? = null
    ) : NoteMode()

    data class Edit(
        val noteUuid: String
    ) : NoteMode()
}
