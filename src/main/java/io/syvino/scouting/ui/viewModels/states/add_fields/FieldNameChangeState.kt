/*
 * Holds a name string together with the id of its field.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

data class FieldNameChangeState(
    val nameField: String,
    val fieldId: String
)
