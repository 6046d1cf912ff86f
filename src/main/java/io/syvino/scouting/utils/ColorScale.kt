package io.syvino.scouting.utils

import kotlin.Pair

class ColorScale(val colors: List<Color>) {
    /**
     * Null until domain; min and max are stored unchecked and unsorted.
     */
    var valueRange: Pair<Double, Double>? = null
    fun domain(min: Double, max: Double) {
        valueRange = Pair(min, max)
    }
}
