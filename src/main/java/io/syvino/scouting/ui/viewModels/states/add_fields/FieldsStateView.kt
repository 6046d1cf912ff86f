/*
 * Wraps one string s in a data class with value equality, hashing and copy.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

data class FieldsStateView(
    val s: String
)
