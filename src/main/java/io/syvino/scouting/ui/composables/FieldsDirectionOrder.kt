/*
 * Direction for ordering fields, one of the FieldsOption kinds.
 */
package io.syvino.scouting.ui.composables

enum class FieldsDirectionOrder : FieldsOption {
    START_TO_END,
    END_TO_START
}
