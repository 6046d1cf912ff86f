/*
 * Chooses which crop date, sowing or harvest, a date edit targets.
 */
package io.syvino.scouting.ui.viewModels.intent

enum class CropDateType {
    SOWING_DATE,
    HARVEST_DATE
}
