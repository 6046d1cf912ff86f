/*
 * Turns each field's NDVI average or spread into a map fill color and a legend entry by scaling
 * the value into a palette index. Palettes are parsed from hex tables into shared ColorScale
 * instances in colorScales. Each builder resets the domain of its shared scale, so that range
 * stays set after the call. Values are rounded through roundAdjustedValue. Fields without a value
 * get no legend point and stay transparent.
 */
package io.syvino.scouting.utils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.ceil

val yieldColors = mapOf(
    0.0 to "#0c8e44",
    9.1 to "#0a8451",
    18.2 to "#077b5c",
    27.3 to "#05706c",
    36.4 to "#046878",
    45.5 to "#026181",
    54.5 to "#055d8d",
    63.7 to "#23709b",
    72.8 to "#4284a9",
    81.9 to "#5792b3",
    90.0 to "#73a4bf",
    100.0 to "#8bb4ca"
)

val sowingDateColors = mapOf(
    0.0 to "#1B5800",
    100.0 to "#FEFFC0"
)

val harvestDateColors = mapOf(
    0.0 to "#D24B1D",
    100.0 to "#FFF5DA"
)

val heterogeneityColors = mapOf(
    0.0 to "#C50465",
    12.5 to "#EE0200",
    25.0 to "#FF771C",
    37.5 to "#FFBD38",
    50.0 to "#FEFF03",
    62.5 to "#BDF100",
    75.0 to "#3FE10E",
    87.5 to "#07B55E",
    100.0 to "#0B8877"
)

val averageNdviColors = mapOf(
    0.0 to "#15442D",
    5.9 to "#15542D",
    11.8 to "#25602D",
    17.6 to "#2D7000",
    23.5 to "#458100",
    29.4 to "#5B8E03",
    35.3 to "#72A000",
    41.2 to "#8AAF00",
    47.0 to "#A2C000",
    52.9 to "#B9CF02",
    58.8 to "#D0DF00",
    64.7 to "#E6EC06",
    70.5 to "#FDFE03",
    76.4 to "#E6C957",
    82.3 to "#C6974E",
    88.2 to "#B76135",
    94.0 to "#7F4020",
    100.0 to "#422112"
)

/**
 * The numeric keys only fix palette order, because parseHexColors drops them, so colors are spaced
 * evenly by index. The 0..100 domain set here is overwritten by the builders.
 */
val colorScales = mapOf(
    "yield_value" to ColorScale(parseHexColors(yieldColors).toList()).apply { domain(0.0, 100.0) },
    "average_ndvi" to ColorScale(parseHexColors(averageNdviColors).toList()).apply { domain(0.0, 100.0) },
    "heterogenity_ndvi" to ColorScale(parseHexColors(heterogeneityColors).toList()).apply { domain(0.0, 100.0) },
    "sowing_date" to ColorScale(parseHexColors(sowingDateColors).toList()).apply { domain(0.0, 100.0) },
    "harvest_date" to ColorScale(parseHexColors(harvestDateColors).toList()).apply { domain(0.0, 100.0) }
)


fun buildAverageNdviResult(list: ArrayList<FieldNdviToColorModel>): MapColorsResult {
    // The labels are fixed at 0..1, which matches the domain set on the next line.
    val legend = MapLegend(listOf(0.0, 1.0))
    // This mutates the shared average_ndvi scale, so its domain stays 0..1 after this call.
    val colorScale = colorScales["average_ndvi"]?.apply { domain(0.0, 1.0) }
    // associate keeps only the last entry for a repeated uuid, but the legend still gets a point
    // for every item that has a value.
    val map = list.associate { item ->
        val uuid = item.uuid
        var fillColor = "#00ffffff"
        // Fields without ndviAvg keep this transparent fill and the #FFE767 border.
        val color = MapColor(fillColor, "#FFE767", 2, true)

        item.ndvi?.ndviAvg?.let { ndviAvg ->
            val roundedValue = roundAdjustedValue(ndviAvg, 1.0, 0.05)
            val data = MapLegendData(roundedValue, uuid)
            legend.data.add(data)

            fillColor = colorScale?.let { scale ->
                val domain = scale.valueRange ?: error("Domain is not set")
                val min = domain.first
                val max = domain.second
                // Clamps above max and below zero, not below min. With the 0..1 domain these two
                // bounds coincide.
                val adj = if (roundedValue > max) 1.0 else if (roundedValue < 0.0) 0.0 else roundedValue
                val ratio = (adj - min) / (max - min)
                // Multiplying by size - 1 lets ratio 1.0 reach the last color. For example, 0.5
                // with the 18-color palette gives 8.5, which truncates to index 8.
                scale.colors[(ratio * (scale.colors.size - 1)).toInt()]?.toHexString()
            } ?: "#00ffffff"
            color.fillColor = fillColor
            // A field that has a value gets a white border.
            color.color = "#ffffff"
        }

        uuid to color
    }

    return MapColorsResult(map, legend)
}

fun buildHeterogeneityResult(list: ArrayList<FieldNdviToColorModel>): MapColorsResult {
    // Spreads are rounded half-down to two decimals. Only these rounded values set the range; the
    // coloring below uses the raw ndviStd.
    val values = list
        .mapNotNull { it.ndvi?.ndviStd }
        .map { BigDecimal(it.toString()).setScale(2, RoundingMode.HALF_DOWN).toDouble() }

    var min: Double = values.minOrNull() ?: 0.0
    val max: Double = values.maxOrNull() ?: 0.0
    // Splits the range into 18 steps, rounded up to 0.01. Example: min 0.05 and max 0.20 give
    // 0.15/18 ≈ 0.0083, which rounds up to 0.01, so finalMax is 0.23. An empty list gives min and
    // max of 0, step 0.01 and finalMax 0.18.
    var step = ceil(((max - min) / 18.0) * 100) / 100
    if (step < 0.01) step = 0.01
    val finalMax = min + step * 18
    var labels = listOf(min, finalMax).map {
        BigDecimal(it.toString()).setScale(2, RoundingMode.HALF_DOWN).toDouble()
    }
    val data = arrayListOf<MapLegendData>()
    val legend = MapLegend(labels, data)
    // The shared scale takes this computed range, which replaces whatever domain it held before.
    val colorScale = colorScales["heterogenity_ndvi"]?.apply { domain(min, finalMax) }

    val map = list.associate {
        val uuid = it.uuid
        val defaultColor = "#00ffffff"
        // Unlike the average builder, the border stays #FFE767 even when a value is present.
        val color = MapColor("#00ffffff", "#FFE767")

        it.ndvi?.ndviStd?.let { std ->
            val roundedStd = roundAdjustedValue(std, finalMax, step)
            data.add(MapLegendData(roundedStd, uuid))
            val fillColor = if (colorScale != null) {
                val domain = colorScale.valueRange ?: error("Domain is not set")
                val min = domain.first
                val max = domain.second
                val ratio = (roundedStd - min) / (max - min)
                // This multiplies by size, not size - 1. With the 9-color palette, ratio 0.5 gives
                // 4.5, so index 4, and ratio 1.0 gives 9, which the next check steps down to 8.
                val index = (ratio * colorScale.colors.size).toInt()
                // Keep the index inside the palette when the value sits on the upper bound
                val adjustedIndex = if (index >= colorScale.colors.size) {
                    index - 1
                } else if (index < colorScale.colors.size) {
                    abs(index)
                } else {
                    index
                }
                colorScale.colors.get(adjustedIndex)?.toHexString() ?: defaultColor
            } else defaultColor
            color.fillColor = fillColor
        }

        uuid to color
    }

    return MapColorsResult(map, legend)
}

// Moves a value lying exactly on the upper bound half a step down, then rounds to two decimals.
fun roundAdjustedValue(value: Double, max: Double, step: Double): Double {
    // Only exact equality triggers the shift; a value of 1.0 with max 1.0 and step 0.05 becomes
    // 0.975.
    val adjustedMax = if (value == max) value - (step / 2) else value
    // Going through toString keeps the decimal form of the double, so 0.975 rounds half-up to
    // 0.98.
    return BigDecimal(adjustedMax.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
}

fun parseHexColors(colorMap: Map<Double, String>): ArrayList<Color> {
    // Sorting by key fixes the palette order whatever the map's iteration order. Each value is
    // read as #RRGGBB, with characters 1 to 6 parsed as three hex bytes.
    return colorMap.entries.sortedBy { it.key }.map { (_, hexValue) ->
        val r = hexValue.substring(1, 3).toInt(16)
        val g = hexValue.substring(3, 5).toInt(16)
        val b = hexValue.substring(5, 7).toInt(16)
        Color(r, g, b)
    }.let { colors ->
        ArrayList(colors)
    }
}
