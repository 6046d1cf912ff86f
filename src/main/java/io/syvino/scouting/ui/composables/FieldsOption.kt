/*
 * Sealed marker shared by the field sort, group and direction enums.
 */
package io.syvino.scouting.ui.composables

sealed interface FieldsOption
