/*
 * Holds one immutable snapshot of the raster map layer: the chosen layer, an optional NDVI type,
 * three optional Mapbox style expressions, optional NDVI and crop legends, note points, centroids,
 * raster data states and a GeoJSON feature collection.
 */
package io.syvino.scouting.ui.viewModels.states.map

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.expressions.generated.Expression
import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.CropLegendViewState
import io.syvino.scouting.ui.viewModels.states.NdviLegendViewState
import io.syvino.scouting.ui.viewModels.states.RasterDataState

/**
 * Expressions, legends and the NDVI type may be null, but the lists and the feature collection may
 * not, so an empty state needs empty values.
 */
data class MapRasterViewState(
    val index: LayerEnum,
    val ndviType: NDVIEnum?,
    val stringExpression: Expression?,
    val fillColorExpression: Expression?,
    val lineColorExpression: Expression?,
    val legendViewState: NdviLegendViewState?,
    val notesMapPointsBySeasonUuid: List<NoteMapPoint>,
    val clopLegend: CropLegendViewState?,
    val centroidList: List<Centroid>,
    val ndviUriMap: List<RasterDataState>,
    val geoJsonFeatures: FeatureCollection
)
