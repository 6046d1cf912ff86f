/*
 * Wraps a note type's display name for use as screen state.
 */
package io.syvino.scouting.datamanager.models

data class NoteTypeState(
    val displayName: String
)
