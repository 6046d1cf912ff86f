/*
 * Names the two ways a field can be created: drawn or predicted.
 */
package io.syvino.scouting.data.static_data

enum class CreateFieldType {
    DRAW, PREDICTED
}
