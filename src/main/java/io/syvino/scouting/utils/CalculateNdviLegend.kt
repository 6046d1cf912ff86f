/*
 * Holds the NDVI color palettes and builds two things from an NDVIRasterEnum: the legend view
 * state, made from a chosen palette, a translated title and min/max text, and the backend PNG URL
 * for a raster layer. Each when over NDVIRasterEnum or RasterLayerEnum is used as an expression
 * and so must cover every enum value, which means a new enum value needs a new branch here. Color
 * in this file is the imported Compose androidx Color, not this package's RGB class, and every hex
 * literal is ARGB with full alpha.
 */
package io.syvino.scouting.utils

import androidx.compose.ui.graphics.Color
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.ui.viewModels.states.LegendNdviMinMax
import io.syvino.scouting.ui.viewModels.states.NdviLegendViewState

object CalculateNdviLegend {
    /**
     * Nine-step palette selected for BASIC_NDVI legends.
     */
    val basicNdviColors = listOf(
        Color(0xFF3B140B),
        Color(0xFF803B21),
        Color(0xFFCD9D50),
        Color(0xFFF0DA74),
        Color(0xFFF5F172),
        Color(0xFFB2CF5A),
        Color(0xFF7EA746),
        Color(0xFF28461C),
        Color(0xFF1A3015)
    )

    /**
     * Nine-step palette selected for CONTRASTED_NDVI legends.
     */
    val contrastedNdviColors = listOf(
        Color(0xFF913145),
        Color(0xFFC84833),
        Color(0xFFE3A158),
        Color(0xFFEDC764),
        Color(0xFFF0F46E),
        Color(0xFF99D85D),
        Color(0xFF5F9B6E),
        Color(0xFF518675),
        Color(0xFF508476)
    )

    /**
     * Eighteen-step palette.
     */
    val avrgNdviColors = listOf(
            Color(0xFF3E2315),
            Color(0xFF774327),
            Color(0xFFAC653F),
            Color(0xFFBF985A),
            Color(0xFFE2C96A),
            Color(0xFFFEFC55),
            Color(0xFFE8EA4E),
            Color(0xFFD4DD48),
            Color(0xFFBECD42),
            Color(0xFFA9BE3C),
            Color(0xFF92AD35),
            Color(0xFF7C9E2F),
            Color(0xFF678C29),
            Color(0xFF547F23),
            Color(0xFF406E1D),
            Color(0xFF365E33),
            Color(0xFF295331),
            Color(0xFF23432F),
        )

    /**
     * Eighteen-step palette.
     */
    val ndviHeterogeneityColors = listOf(
        Color(0xFF0B8877),
        Color(0xFF099D6B),
        Color(0xFF07B25F),
        Color(0xFF1EC73D),
        Color(0xFF38DC17),
        Color(0xFF6BE709),
        Color(0xFFA7EE02),
        Color(0xFFD0F501),
        Color(0xFFEFFC02),
        Color(0xFFFEEF0F),
        Color(0xFFFFD028),
        Color(0xFFFFB133),
        Color(0xFFFF9026),
        Color(0xFFFD6919),
        Color(0xFFF5320C),
        Color(0xFFEC0206),
        Color(0xFFD80335),
        Color(0xFFC50465)
    )

    fun createNdviLegendViewState(
        localizationManager: LocalizationManager,
        rasterNdviEnum: NDVIRasterEnum,
    ): NdviLegendViewState {

        val colors = when (rasterNdviEnum) {
            NDVIRasterEnum.BASIC_NDVI -> basicNdviColors
            NDVIRasterEnum.CONTRASTED_NDVI -> contrastedNdviColors
        }.toList()

        // The title is found by mapping the raster enum to its NDVIEnum, taking that enum's label
        // key and translating it.
        val label = localizationManager.translate(NDVIEnum.toNdviLabelKey(rasterNdviEnum.toNdviEnum()))

        // Basic legends show the fixed literals "0.0" and "1.0" at their ends, while contrasted
        // legends show translated text for the keys legend.min and legend.max instead of numbers.
        val legendNdviMinMax = when (rasterNdviEnum) {
            NDVIRasterEnum.BASIC_NDVI -> LegendNdviMinMax(
                "0.0",
                "1.0"
            )

            NDVIRasterEnum.CONTRASTED_NDVI -> LegendNdviMinMax(
                localizationManager.translate("legend.min"),
                localizationManager.translate("legend.max")
            )
        }

        return NdviLegendViewState(
            progressPalette = colors,
            initialTitleText = label,
            initialMinText = legendNdviMinMax.minValue,
            initialMaxText = legendNdviMinMax.maxValue
        )
    }

    /**
     * Fills crossUuid into the first %s and sourceId into the second, so the argument order must
     * match the path. Satellite images ignore rasterEnum. baseUrl is the backend's root (ends with "/").
     */
    fun buildRasterUrl(
        baseUrl: String,
        layerEnum: RasterLayerEnum,
        rasterEnum: NDVIRasterEnum,
        crossUuid: String,
        sourceId: String
    ) = when (layerEnum) {
        RasterLayerEnum.VEGETATION -> when (rasterEnum) {
            // With baseUrl "B/", crossUuid "c" and sourceId "s", this yields
            // "B/en/v2/fields-users-seasons/c/ndvi/s/rgb.png"; the en segment is fixed and does
            // not follow the locale.
            NDVIRasterEnum.BASIC_NDVI -> "${baseUrl}en/v2/fields-users-seasons/%s/ndvi/%s/rgb.png".format(
                crossUuid, sourceId
            )

            // Same path as the basic branch; only the file name changes, to contrasted_rgb.png.
            NDVIRasterEnum.CONTRASTED_NDVI -> "${baseUrl}en/v2/fields-users-seasons/%s/ndvi/%s/contrasted_rgb.png".format(
                crossUuid, sourceId
            )
        }

        RasterLayerEnum.SATELLITE_IMAGE -> "${baseUrl}en/v2/fields-users-seasons/%s/satellite/%s/rgb.png".format(
            crossUuid, sourceId
        )
    }

    /**
     * Bounds a value to 0..1: -0.2 gives 0.0, 1.3 gives 1.0 and 0.4 stays 0.4, while NaN fails
     * both comparisons and is returned unchanged.
     */
    fun clampToUnit(value: Double): Double = when {
        value <= 0.0 -> 0.0
        value >= 1.0 -> 1.0
        else -> value
    }
}
