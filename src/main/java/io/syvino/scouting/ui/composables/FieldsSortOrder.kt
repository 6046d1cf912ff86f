/*
 * Keys that fields can be sorted by, used as a FieldsOption value.
 */
package io.syvino.scouting.ui.composables

enum class FieldsSortOrder : FieldsOption {
    NAME,
    NDVI,
    YEILD,
    PLANTING_DATE,
    HARVESTING_DATE,
    CROP
}
