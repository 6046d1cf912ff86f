/*
 * Source types paired with the strings used in request bodies.
 */
package io.syvino.scouting.network.models

enum class SourceTypeBodyFields(val value: String) {
    PREDICTED("predicted"),
    /**
     * The value written is "drawn", not the constant's name.
     */
    DRAW("drawn")
}
