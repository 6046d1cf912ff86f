/*
 * Groups the display strings for a field view into one immutable value, with crop details nested
 * as their own translations object.
 */
package io.syvino.scouting.ui.viewModels.translations

/**
 * All members are required constructor values without defaults, and each is a String except
 * cropInfoTranslations, so data class equality also compares that nested object through its
 * equals.
 */
data class FieldViewTranslations(
    val optionRenameField: String,
    val optionRemoveField: String,
    val optionShareField: String,
    val connectionPlaceholder: String,
    val retryTitle: String,
    val vegetationHistory: String,
    val showCloudyDays: String,
    val hideCloudyDays: String,
    val multiCrop: String,
    val edit: String,
    val cropPlaceholderTitle: String,
    val cropPlaceholderText: String,
    val notesTitle: String,
    val newNote: String,
    val emptyNote: String,
    val notePlaceHolderTitle: String,
    val notePlaceHolderText: String,
    val addNote: String,
    val deletionLoader: String,
    val cropInfoTranslations: CropInfoTranslations,
    val shareLoader: String,
    val shareErrorLoader: String,
    val otherCrop: String,
    val loadingState: String,
)
