/*
 * Holds the fixed text for a note editing screen as one immutable value that is built once and
 * passed around whole.
 */
package io.syvino.scouting.ui.viewModels.translations

/**
 * Every property is a required String with no default, so a caller must supply all thirteen
 * values, and equality and copy come from the data class.
 */
data class EditNoteTranslations(
    val editNoteCreateTitle: String,
    val editNoteEditTitle: String,
    val cancel: String,
    val save: String,
    val takePhoto: String,
    val selectPhoto: String,
    val attachedField: String,
    val note: String,
    val addIssue: String,
    val offlineMessage: String,
    val cameraError: String,
    val featureDenied: String,
    val createPhotoError: String,
    )
