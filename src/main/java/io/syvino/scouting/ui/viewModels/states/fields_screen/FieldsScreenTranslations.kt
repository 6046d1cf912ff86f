/*
 * Holds three display strings; as a plain class, equality is by reference.
 */
package io.syvino.scouting.ui.viewModels.states.fields_screen

class FieldsScreenTranslations(
    val fieldScreenTitle: String,
    val fieldAddTitle: String,
    val fieldPlaceholder: String
)
