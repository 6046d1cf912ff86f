/*
 * Two constants that mark whether a flow starts from a field or from the map.
 */
package io.syvino.scouting.data.static_data

enum class EntryPoint {
    FROM_FIELD, FROM_MAP
}
