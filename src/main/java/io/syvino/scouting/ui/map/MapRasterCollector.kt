/*
 * Turns each MapRasterViewState emission into map content: field fills and outlines from one
 * GeoJSON source, a raster image layer per field, loading or value labels, the NDVI and crop
 * legends, and circle markers for notes. Every drawn id is recorded in lists on the MapFragment
 * (zoneAnnotations, fieldPoints, fieldPolygons), so the next emission can tear that content down
 * first. Layers are removed before the sources they read. The field fill layer is added before any
 * raster layer, because each raster layer is inserted directly below it. MapRasterLoader feeds the
 * view model's raster flow into this collector.
 */
package io.syvino.scouting.ui.map

import android.graphics.Color

import androidx.core.view.isVisible

import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.get
import com.mapbox.maps.extension.style.expressions.generated.Expression.Companion.literal
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.generated.imageSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager

import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.ui.composables.LegendCropView
import io.syvino.scouting.ui.composables.LegendNdviView
import io.syvino.scouting.ui.viewModels.states.NdviLegendViewState
import io.syvino.scouting.ui.viewModels.states.map.MapRasterViewState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state of its own; everything it tracks between emissions lives on the fragment it was
 * given.
 */
class MapRasterCollector(private val fragment: MapFragment) :
    FlowCollector<MapRasterViewState?> {

    /**
     * Each emission first removes what the previous one drew, then rebuilds from the new state. A
     * null value draws nothing, hides the info view and clears the field markers; any other value
     * shows the info view.
     */
    override suspend fun emit(value: MapRasterViewState?) {
        // Fixed-id field layers go first; the GeoJSON source is removed only after every layer in
        // this cleanup block.
        fragment.mapboxMap?.style?.removeStyleLayer("fields-fill-json")
        fragment.mapboxMap?.style?.removeStyleLayer("fields-outline")
        fragment.mapboxMap?.style?.removeStyleLayer("text-layer")
        fragment.mapboxMap?.style?.removeStyleLayer("text-layer-json")
        fragment.zoneAnnotations.forEach { id -> fragment.mapboxMap?.style?.removeStyleLayer(id) }
        // fieldPoints holds the raster_layer_<uuid> ids, which must be removed before the image
        // sources they draw from.
        fragment.fieldPoints.forEach { layer ->
            fragment.mapboxMap?.style?.removeStyleImage(layer)
            fragment.mapboxMap?.style?.removeStyleLayer(layer)
        }
        // fieldPolygons holds the image_source_<uuid> ids; Mapbox does not remove a source that a
        // layer still uses, so this loop runs after the raster layers are gone.
        fragment.fieldPolygons.forEach { layer ->
            fragment.mapboxMap?.style?.removeStyleImage(layer)
            fragment.mapboxMap?.style?.removeStyleSource(layer)
        }
        fragment.mapboxMap?.style?.removeStyleSource("geojson-source")

        // Legends
        fragment.binding.ndviLegendView.isVisible = value?.legendViewState != null
        // The legend is shown only when both the min and max texts are present, the same test that
        // guards setting its Compose content below.
        fragment.binding.ndviLegendView.isVisible =
            value?.legendViewState?.initialMinText != null && value.legendViewState?.initialMaxText != null
        value?.let {
            if (it.legendViewState?.initialMinText != null && it.legendViewState?.initialMaxText != null) {
                // The Compose content is rebuilt with a fresh NdviLegendViewState that copies the
                // four legend fields from this emission.
                fragment.binding.ndviLegendView.setContent {
                    LegendNdviView(
                        NdviLegendViewState(
                            progressPalette = it.legendViewState.progressPalette,
                            initialTitleText = it.legendViewState.initialTitleText,
                            initialMinText = it.legendViewState.initialMinText,
                            initialMaxText = it.legendViewState.initialMaxText
                        )
                    )
                }
            }
        }
        // The crop legend is shown and filled only when clopLegend is non-null.
        fragment.binding.cropLegendView.isVisible = value?.clopLegend != null
        value?.clopLegend?.let {
            fragment.binding.cropLegendView.setContent {
                LegendCropView(it.title, it.color)
            }
        }
        // Colors
        value?.let {
            // The expression is stored on the fragment first and read back on the next line, so
            // the per-field labels use this emission's expression.
            fragment.circleColorExpression = it.stringExpression
            val layer = it.index
            val stringExpression = fragment.circleColorExpression
            val fillColorExpression = it.fillColorExpression
            val lineColorExpression = it.lineColorExpression
            val selectedDate = it.ndviUriMap
            val featureArrayList = it.geoJsonFeatures
            val ndviType = it.ndviType


            // raster tiles
            if (selectedDate.isNotEmpty()) {
                fragment.mapboxMap?.style?.let { style ->
                    val geoJsonFields = featureArrayList
                    // Updates the source in place if one with this id is still in the style;
                    // otherwise it adds the source with the features serialized to GeoJSON.
                    when (val source = style.getSource("geojson-source")) {
                        is GeoJsonSource -> {
                            source.data(geoJsonFields.toJson())
                        }

                        else -> {
                            style.addSource(
                                geoJsonSource(id = "geojson-source") {
                                    data(geoJsonFields.toJson())
                                }
                            )
                        }
                    }
                    // This layer is always added when fields are drawn, even with no color
                    // expression, because raster layers are inserted below its id; without an
                    // expression it is a fully transparent white fill.
                    val fillLayer = FillLayer("fields-fill-json", "geojson-source").apply {
                        if (fillColorExpression != null) {
                            // A CROP layer fills at half opacity and anything else fully opaque;
                            // valueOf throws IllegalArgumentException if layer.name matches no
                            // LayerEnum constant.
                            fillOpacity(if (LayerEnum.valueOf(layer.name) == LayerEnum.CROP) 0.5 else 1.0)
                            fillColor(fillColorExpression)
                        } else {
                            fillColor("#FFFFFF")
                            fillOpacity(0.0)
                        }
                    }

                    // With an expression, outlines are 1.0 wide and colored per feature; without
                    // one, they use a fixed dark color at width 1.5.
                    val lineLayer = if (lineColorExpression != null) {
                        LineLayer("fields-outline", "geojson-source").apply {
                            sourceLayer("default")
                            lineColor(lineColorExpression)
                            lineWidth(1.0)
                            lineCap(LineCap.ROUND)
                        }
                    } else {
                        LineLayer("fields-outline", "geojson-source").apply {
                            sourceLayer("default")
                            lineColor(Color.parseColor("#1C1C1E"))
                            lineWidth(1.5)
                            lineCap(LineCap.ROUND)
                        }
                    }


                    style.getLayer("text-layer-json")?.let {
                        style.removeStyleLayer(it.layerId)
                    }


                    // Each add is guarded so that an id already in the style is not added a second
                    // time.
                    if (style.getLayer(fillLayer.layerId) == null) {
                        style.addLayer(fillLayer)
                    }
                    if (style.getLayer(lineLayer.layerId) == null) {
                        style.addLayer(lineLayer)
                    }

                    // This first pass clears the loading and label layers for every entry. Entries
                    // whose image source already exists end up with neither, because the second
                    // pass recreates them only for new sources.
                    selectedDate.forEach { (uuid) ->
                        style.removeStyleLayer("loading_fill_layer_$uuid")
                        style.removeStyleLayer("loading_text_layer_$uuid")
                        style.removeStyleLayer("text_layer_$uuid")
                    }

                    selectedDate.forEach { (uuid, url, bounds) ->
                        val imageSourceId = "image_source_$uuid"
                        when (val source = style.getSource(imageSourceId)) {
                            is ImageSource -> {
                                // Throws a NullPointerException if the entry has no bounds; an
                                // existing source only gets new corners, and only when the entry
                                // carries a url.
                                bounds!!
                                if (url != null) {
                                    source.coordinates(
                                        listOf(
                                            listOf(bounds[0], bounds[3]),
                                            listOf(bounds[2], bounds[3]),
                                            listOf(bounds[2], bounds[1]),
                                            listOf(bounds[0], bounds[1])
                                        )
                                    )
                                }
                            }

                            else -> {
                                bounds!!
                                val imageSource = imageSource(imageSourceId) {
                                    // Corners go top-left, top-right, bottom-right, bottom-left as
                                    // [longitude, latitude], so bounds is read as west, south,
                                    // east, north; e.g. bounds [10.0, 45.0, 10.1, 45.1] gives
                                    // (10.0, 45.1), (10.1, 45.1), (10.1, 45.0), (10.0, 45.0).
                                    coordinates(
                                        listOf(
                                            listOf(bounds[0], bounds[3]),
                                            listOf(bounds[2], bounds[3]),
                                            listOf(bounds[2], bounds[1]),
                                            listOf(bounds[0], bounds[1])
                                        )
                                    )
                                }
                                val rasterLayer =
                                    rasterLayer("raster_layer_$uuid", imageSourceId) {
                                        sourceLayer("default")
                                    }
                                style.addSource(imageSource)
                                // Placing the raster directly below the field fill keeps fills,
                                // outlines and labels drawn over the image.
                                style.addLayerBelow(
                                    rasterLayer,
                                    fillLayer.layerId
                                )

                                val loadingTextLayerId = "loading_text_layer_$uuid"
                                val loadingFillLayerId = "loading_fill_layer_$uuid"
                                val textLayerId = "text_layer_$uuid"
                                // The ids are recorded even if no label or loading layer is
                                // created, so the next emission's cleanup tries them either way.
                                fragment.zoneAnnotations.add(textLayerId)
                                fragment.zoneAnnotations.add(loadingTextLayerId)
                                fragment.zoneAnnotations.add(loadingFillLayerId)

                                // In raster mode, each new field gets a translucent white cover
                                // and a translated loading label; otherwise it gets a value label
                                // built from stringExpression.
                                if (fragment.mapsViewModel.isRasterLayerActive()) {
                                    val loadingFillLayer =
                                        FillLayer(loadingFillLayerId, "geojson-source")
                                            .apply {
                                                // Matches only the GeoJSON feature whose uuid
                                                // property equals this entry's uuid.
                                                filter(eq(get("uuid"), literal(uuid)))
                                                fillColor(Color.WHITE)
                                                fillOpacity(0.2)
                                            }

                                    val loadingTextLayer =
                                        SymbolLayer(loadingTextLayerId, "geojson-source")
                                            .apply {
                                                filter(eq(get("uuid"), literal(uuid)))
                                                textField(
                                                    literal(
                                                        fragment.mapsViewModel.localizationManager.translate(
                                                            "map.loading"
                                                        )
                                                    )
                                                )
                                                textSize(12.0)
                                                textColor(Color.WHITE)
                                                textHaloColor(Color.BLACK)
                                                textHaloWidth(1.3)
                                                iconAllowOverlap(true)
                                                iconIgnorePlacement(false)
                                                // Labels are hidden when they collide with other
                                                // symbols instead of being drawn over them.
                                                textAllowOverlap(false)
                                                textIgnorePlacement(false)
                                                textJustify(TextJustify.AUTO)
                                                textAnchor(TextAnchor.TOP)
                                            }
                                    if (style.getLayer(
                                            loadingFillLayerId
                                        ) == null
                                    ) {
                                        style.addLayer(loadingFillLayer)
                                    }
                                    if (style.getLayer(
                                            loadingTextLayerId
                                        ) == null
                                    ) {
                                        style.addLayer(loadingTextLayer)
                                    }
                                    // The bitmap for this uuid is requested from the view model
                                    // only when the entry has a url; this method never sets image
                                    // data on the source itself.
                                    url?.let { data ->
                                        fragment.mapsViewModel.loadBitmapAndCache(data, uuid)
                                    }
                                    // Recorded so that the next emission's cleanup removes this
                                    // raster layer and then its image source.
                                    fragment.fieldPolygons.add(imageSourceId)
                                    fragment.fieldPoints.add("raster_layer_$uuid")
                                } else {
                                    fragment.fieldPolygons.add(imageSourceId)
                                    fragment.fieldPoints.add("raster_layer_$uuid")
                                    // No value label is created when no string expression was
                                    // emitted.
                                    stringExpression?.let { stringExpression ->
                                        val textLayer =
                                            SymbolLayer(textLayerId, "geojson-source")
                                                .apply {
                                                    filter(
                                                        eq(
                                                            get("uuid"),
                                                            literal(uuid)
                                                        )
                                                    )
                                                    textField(stringExpression)
                                                    textSize(12.0)
                                                    textColor(Color.WHITE)
                                                    textHaloColor(Color.BLACK)
                                                    textHaloWidth(1.3)
                                                    iconAllowOverlap(true)
                                                    iconIgnorePlacement(false)
                                                    textAllowOverlap(false)
                                                    textIgnorePlacement(false)
                                                    textJustify(TextJustify.AUTO)
                                                    textAnchor(TextAnchor.TOP)
                                                }

                                        if (style.getLayer(
                                                textLayerId
                                            ) == null
                                        ) {
                                            style.addLayer(textLayer)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Add note markers

            val markerNoteList = it.notesMapPointsBySeasonUuid
            // pointAnnotations is replaced, not appended to, with this emission's notes.
            fragment.pointAnnotations.clear()
            fragment.pointAnnotations.addAll(markerNoteList)
            // Dropping the previous manager removes its circles and click listener before a new
            // manager is created, so markers don't pile up across emissions.
            fragment.circleAnnotationManager?.let {
                val annotations = fragment.binding.mapView.annotations
                annotations.removeAnnotationManager(it)
            }
            fragment.circleAnnotationManager =
                fragment
                    .binding.mapView
                    .annotations
                    .createCircleAnnotationManager()
            val circleAnnotationOptions =
                markerNoteList.map { note ->
                    CircleAnnotationOptions()
                        .withPoint(note.noteCentroid.toPoint())
                        .withCircleRadius(8.0)
                        .withCircleColor(note.noteColor)
                        .withCircleStrokeWidth(4.0)
                        .withCircleStrokeColor(Color.WHITE)
                        .withCircleSortKey(9999.0)

                }
            fragment.circleAnnotationManager?.create(circleAnnotationOptions)
            // Each new manager needs its own listener, since the old listener went with the
            // removed manager.
            fragment.circleAnnotationManager?.addClickListener(NoteAnnotationClickListener(fragment))
        }
        fragment.binding.mapInfoView.isVisible = value != null
        if (value == null) {
            fragment.fieldMarkers.clear()
        }
    }
}
