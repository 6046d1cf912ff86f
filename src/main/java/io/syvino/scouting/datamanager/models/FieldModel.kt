/*
 * Links a cross-reference uuid to a field name that may be null.
 */
package io.syvino.scouting.datamanager.models

data class FieldModel(
    val crossRefUuid: String,
    val fieldName: String?
)
