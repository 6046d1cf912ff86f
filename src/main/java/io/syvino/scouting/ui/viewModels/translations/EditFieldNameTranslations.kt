/*
 * Groups the four display strings used when renaming a field.
 */
package io.syvino.scouting.ui.viewModels.translations

data class EditFieldNameTranslations(
    val renameTitle: String,
    val cancel: String,
    val save: String,
    val placeholder: String
)
