/*
 * Three unit systems, each mapped to a settings label key.
 */
package io.syvino.scouting.data.static_data

enum class UnitEnum {
    METRIC, IMPERIAL, HYBRID;

    companion object {
        fun toUnitLabelKey(indexData: UnitEnum): String {
            return when (indexData) {
                METRIC -> "settings.unit_system.metric"
                IMPERIAL -> "settings.unit_system.imperial"
                // HYBRID resolves to the key ending in canada, not to a key named after the
                // constant.
                HYBRID -> "settings.unit_system.canada"
            }
        }
    }

}
