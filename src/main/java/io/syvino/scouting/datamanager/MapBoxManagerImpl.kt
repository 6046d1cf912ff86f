/*
 * Builds fully configured map states for three map screens from field bounding boxes, field
 * geometry and note data. Each bounding box is a four-value list read as [lng, lat, lng, lat],
 * with indices 0–1 as one corner and 2–3 as the opposite one. boundsFromCoordinates turns such a
 * list into LatLngBounds for the camera and viewport, and createImageSourceModel turns it into the
 * four corners of an image overlay. Each public method builds new layer, source, camera and
 * viewport objects on every call and hands them to a state holder. The singleton holds no mutable
 * state of its own, only the app context and the localization manager.
 */
package io.syvino.scouting.datamanager

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.ColorValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.LongValue
import com.mapbox.maps.extension.compose.style.PointListValue
import com.mapbox.maps.extension.compose.style.StringValue
import com.mapbox.maps.extension.compose.style.layers.FormattedValue
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.LineCapValue
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.TextAnchorValue
import com.mapbox.maps.extension.compose.style.layers.generated.TextJustifyValue
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import io.syvino.scouting.data.database.relations.FieldsWithLabel
import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.datamanager.models.ImageSourceModel
import io.syvino.scouting.datamanager.models.NoteAnnotationModel
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.network.models.Geometry
import io.syvino.scouting.ui.viewModels.states.LoadingLayersState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldMapState
import io.syvino.scouting.ui.viewModels.states.field_details.NoteMapState
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteImageSourceMapState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesMapState
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode
import io.syvino.scouting.utils.CalculateNdviLegend
import io.syvino.scouting.utils.Utils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected singleton; the app context is only used to read the map style JSON, and the
 * localization manager supplies the loading label.
 */
@Singleton
class MapBoxManagerImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val localizationManager: LocalizationManager,
) : MapBoxManager {
    companion object {
        /**
         * Builds bounds from indices 3/2 (lat/lng) and 1/0 (lat/lng); because both corners go
         * through the builder, their order doesn't matter. For example, [10.0, 45.0, 10.2, 45.1]
         * gives southwest (45.0, 10.0) and northeast (45.1, 10.2).
         */
        private fun boundsFromCoordinates(coordinates: List<Double>): LatLngBounds {
            // Only the empty list is handled; a non-empty list with fewer than four values throws
            // IndexOutOfBoundsException.
            return if (coordinates.isNotEmpty()) {
                LatLngBounds.Builder()
                    .include(LatLng(coordinates[3], coordinates[2]))
                    .include(LatLng(coordinates[1], coordinates[0]))
                    .build()
            } else {
                // A single included point yields zero-area bounds, so both corners and the center
                // equal that point.
                LatLngBounds.Builder()
                    .include(LatLng(40.7135, -74.0066)) // Default location when no coordinates are given
                    .build()
            }
        }

        /**
         * Unlike boundsFromCoordinates, this needs at least four values and has no fallback for an
         * empty list.
         */
        private fun createImageSourceModel(
            imageUrl: String,
            sourceId: String,
            fieldUuid: String?,
            crossRefFieldUuid: String?,
            coordinates: List<Double>
        ): ImageSourceModel {
            // Corners follow the image source order top-left, top-right, bottom-right,
            // bottom-left, taking index 3 as the top latitude. For [10.0, 45.0, 10.2, 45.1] that
            // is (10.0,45.1), (10.2,45.1), (10.2,45.0), (10.0,45.0).
            return ImageSourceModel(
                sourceId = sourceId,
                imageSourceCoordinates = PointListValue(
                    Point.fromLngLat(coordinates[0], coordinates[3]),
                    Point.fromLngLat(coordinates[2], coordinates[3]),
                    Point.fromLngLat(coordinates[2], coordinates[1]),
                    Point.fromLngLat(coordinates[0], coordinates[1])
                ),
                imageUrl = StringValue(imageUrl),
                fieldUUID = fieldUuid,
                crossRefFieldUUID = crossRefFieldUuid
            )
        }
    }

    /**
     * Static single-field map: the NDVI image, an outline of fieldGeom and, while loadingBitmap is
     * null, a text and fill overlay used as a loading indicator.
     */
    override fun createFieldMap(
        ndviLayerUrl: String,
        fieldBbox: List<Double>,
        fieldGeom: String,
        loadingBitmap: Bitmap?
    ): FieldMapState {
        val mapState = MapState()
            .apply {
                // Every gesture is turned off, so the user can't move the map; only the code-set
                // camera and viewport decide what is shown.
                gesturesSettings = GesturesSettings {
                    rotateEnabled = false
                    scrollEnabled = false
                    doubleTapToZoomInEnabled = false
                    pitchEnabled = false
                    pinchToZoomEnabled = false
                    doubleTouchToZoomOutEnabled = false
                    quickZoomEnabled = false
                }
            }

        // The bounding box as a closed ring of five points, with the last equal to the first as
        // GeoJSON rings require. Each boundsFromCoordinates call recomputes the same bounds from
        // fieldBbox.
        val poilyon = Polygon.fromLngLats(
            listOf(listOf<Point>(
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).southwest.longitude,boundsFromCoordinates(fieldBbox).southwest.latitude),
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).southwest.longitude,boundsFromCoordinates(fieldBbox).northeast.latitude),
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).northeast.longitude,boundsFromCoordinates(fieldBbox).northeast.latitude),
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).northeast.longitude,boundsFromCoordinates(fieldBbox).southwest.latitude),
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).southwest.longitude,boundsFromCoordinates(fieldBbox).southwest.latitude)
            ))
        )
        // Fits the box with 50 px on each side but never zooms past 16.2, so a tiny field isn't
        // blown up.
        val overviewViewportStateOptions = OverviewViewportStateOptions.Builder()
            .geometry(poilyon)
            .maxZoom(16.2)
            .geometryPadding(EdgeInsets(50.0,50.0,50.0,50.0))
            .build()
        // A maximum duration of 0 makes viewport transitions jump instead of animate.
        val transitionStateOptions = DefaultViewportTransitionOptions.Builder().maxDurationMs(0).build()



        // Style JSON read from the app context and returned as mapStyle.
        val bingJson = Utils.readBingJson(appContext)
        // Fixed id "image_source" with no field UUIDs, since this map shows a single field.
        val imageSourceModel = createImageSourceModel(ndviLayerUrl, "image_source", null, null, fieldBbox)

        // Create a GeoJsonSourceState for the field geometry
        val geojsonSourceState = GeoJsonSourceState("geo_source")
            .apply { data = GeoJSONData(fieldGeom) }


        val lineLayerState = LineLayerState()


        lineLayerState.lineColor = ColorValue(Color.Black)
        lineLayerState.lineWidth = DoubleValue(1.0)
        lineLayerState.lineCap = LineCapValue.ROUND
        // Shifts the outline by one pixel relative to the line's direction.
        lineLayerState.lineOffset = DoubleValue(-1.0)

        // Both loading layers are created together, only when no bitmap is supplied; the
        // LoadingLayersState in the return depends on this same condition for its non-null
        // assertions.
        var symbolLayerState: SymbolLayerState? = null
        var fillLayerState: FillLayerState? = null
        if (loadingBitmap == null) {
            symbolLayerState = SymbolLayerState()
            // Wraps the translated label as a literal expression, so the text doesn't depend on
            // any feature property.
            symbolLayerState.textField = FormattedValue(Expression.literal(localizationManager.translate("map.loading")))
            symbolLayerState.textSize = DoubleValue(12.0)
            symbolLayerState.textColor = ColorValue(Color(0xFFFFFFFF.toInt()))
            symbolLayerState.textHaloColor = ColorValue(Color(0xFF000000.toInt()))
            symbolLayerState.textHaloWidth = DoubleValue(1.3)
            symbolLayerState.iconAllowOverlap = BooleanValue(true)
            symbolLayerState.textJustify = TextJustifyValue(Value(TextJustify.CENTER.value))
            symbolLayerState.textAnchor = TextAnchorValue(Value(TextAnchor.CENTER.value))

            fillLayerState = FillLayerState()
            fillLayerState.fillColor = ColorValue(Color.White)
            fillLayerState.fillOpacity = DoubleValue(0.2)
        }

        // The fallback from boundsFromCoordinates also applies here, so an empty box centers the
        // camera on the default point.
        val bounds = boundsFromCoordinates(fieldBbox) // Generate bounds from coordinates

        val center = Point.fromLngLat(bounds.center.longitude, bounds.center.latitude) // Get the bounds center
        // Initial camera at the box center, at a fixed zoom of 12.5 with 10 px padding. For [10.0,
        // 45.0, 10.2, 45.1] the center is lng 10.1, lat 45.05.
        val cameraOptions = CameraOptions.Builder()
            .padding(EdgeInsets(10.0,10.0,10.0,10.0))
            .center(center)
            .zoom(12.5)
            .build()

        return FieldMapState(
            mapState = mapState,
            mapStyle = bingJson,
            imageSourceModel = imageSourceModel,
            geoJsonSourceState = geojsonSourceState,
            lineLayerState = lineLayerState,
            updateImage = loadingBitmap,
            overviewViewportStateOptions = overviewViewportStateOptions,
            defaultTransitionOptions = transitionStateOptions,
            cameraOptions = cameraOptions,
            loadingLayersState = if(loadingBitmap == null) LoadingLayersState(symbolLayerState!!, fillLayerState!!) else null

        )
    }

    /**
     * One image overlay per field that has a bbox. Fields without a bbox are dropped.
     */
    override fun createAddNoteImageSourceMap(
        fieldsBbox: List<FieldsWithLabel>,
        rasterLayerEnum: RasterLayerEnum,
        ndviRasterEnum: NDVIRasterEnum,
        noteMode: NoteMode,
        notesMapPoints: List<Point>,
        baseUrl: String
    ): AddNoteImageSourceMapState {
        return AddNoteImageSourceMapState(
            fieldsBbox.mapIndexed label@{ index, fieldWithLabel ->
                val bbox = fieldWithLabel.bbox ?: return@label null

                val lastCleanSourceId = fieldWithLabel.lastCleanSourceId
                // Without a last clean source id, no raster URL can be built, and the overlay gets
                // an empty URL.
                val ndviUrl = if (lastCleanSourceId != null) {
                    CalculateNdviLegend.buildRasterUrl(baseUrl, rasterLayerEnum, ndviRasterEnum, fieldWithLabel.crossRefUUID, lastCleanSourceId)
                } else ""

                val imageSourceModel = createImageSourceModel(
                    imageUrl = ndviUrl,
                    sourceId = "image_source_$index",
                    fieldUuid = fieldWithLabel.field.uuid,
                    crossRefFieldUuid = fieldWithLabel.crossRefUUID,
                    coordinates = bbox
                )

                imageSourceModel
            }.filterNotNull()
        )
    }

    /**
     * Interactive map of all field outlines. The camera and overview are built from the union of
     * the field bboxes. Create mode zooms out to 12.0; other modes zoom in to 15.7, and Edit mode
     * overviews a small square around the center.
     */
    override fun createAddNotesMap(
        fieldsBbox: List<FieldsWithLabel>,
        noteCreationMode: NoteMode
    ): AddNotesMapState {
        val mapState = MapState()
            .apply {
                // Unlike the static maps, panning, pitch and zoom gestures are on; rotation and
                // double-tap zoom-in stay off.
                gesturesSettings = GesturesSettings {
                    rotateEnabled = false
                    scrollEnabled = true
                    doubleTapToZoomInEnabled = false
                    pitchEnabled = true
                    pinchToZoomEnabled = true
                    doubleTouchToZoomOutEnabled = true
                    quickZoomEnabled = true
                }
            }
        // Collects one feature per field that has geometry; fields without geom add nothing.
        val features = mutableListOf<Feature>()
        fieldsBbox.forEach {
            val geometry: Geometry? = it.geom
            val featureCollectionFromJson = if (geometry != null) {
                // The network Geometry is serialized with Gson and parsed back as a MultiPolygon,
                // so its JSON must have the shape of a MultiPolygon.
                val multiPolygon = MultiPolygon.fromJson(Gson().toJson(geometry))
                val polygonsFromMultiPolygon = Feature.fromGeometry(multiPolygon)
                // These properties travel with each feature in the source and in the returned
                // featureCollection, so a tapped polygon can be mapped back to its field.
                polygonsFromMultiPolygon.addNumberProperty("field_user_id", it.field.oldId)
                polygonsFromMultiPolygon.addStringProperty("uuid_cross_reff", it.crossRefUUID)
                polygonsFromMultiPolygon.addStringProperty("uuid_field", it.field.uuid)
                polygonsFromMultiPolygon
            } else null
            if (featureCollectionFromJson != null) features.add(featureCollectionFromJson)
        }

        val featureColletion = FeatureCollection.fromFeatures(features)

        val geoJsonState = GeoJsonSourceState("geo_source")
            .apply {
                data = GeoJSONData(featureColletion.toJson())
                // Sets the source's tile buffer to 1024.
                buffer = LongValue(1024)

            }
        // Keeps nulls, so the loop below must check each entry.
        val bboxCoordinatesList: MutableList<List<Double>?> = mutableListOf()
        fieldsBbox.forEach {
            bboxCoordinatesList.add(it.bbox)
        }

        // Create a LatLngBounds builder
        val boundsBuilder = LatLngBounds.Builder()

        // The zoom stays 0.0 only when every bbox is null; otherwise the loop below sets it to the
        // same mode-dependent value for each bbox.
        var zoomLevel = 0.0 // Zoom used when no field has a bbox

        // Iterate through bbox coordinates list
        if (bboxCoordinatesList.filterNotNull().isEmpty()) {
            // Fallback: If no bbox, use a default location
            boundsBuilder.include(LatLng(40.7135, -74.0066))
        } else {
            // Both corners of every bbox are added, so the bounds cover all fields. Boxes
            // [0,0,1,1] and [2,2,3,3] give southwest (0,0) and northeast (3,3).
            for (bbox in bboxCoordinatesList) {
                if (bbox != null) { // Make sure bbox is not null
                    // Any mode other than Create, Edit included, takes the closer zoom.
                    zoomLevel = if(noteCreationMode is NoteMode.Create) {
                        12.0
                    } else {
                        15.7
                    }
                    boundsBuilder.include(LatLng(bbox[3], bbox[2]))
                    boundsBuilder.include(LatLng(bbox[1], bbox[0]))
                }
            }
        }

        // With the default point alone, these bounds have zero area and their center is that
        // point.
        val bounds = boundsBuilder.build() // Generate bounds from coordinates

        val center = bounds.center // Get the bounds center

        val cameraOptions = CameraOptions.Builder()
            .center(Point.fromLngLat(center.longitude, center.latitude))
            .zoom(zoomLevel)
            .build()

        // Edit mode ignores the field shapes and overviews a square ±0.005° around the camera
        // center. A center at (10.1, 45.05) gives lng 10.095–10.105 and lat 45.045–45.055.
        val overviewViewportStateOptions = if(noteCreationMode is NoteMode.Edit) {
            // cameraOptions.center was set just above, so it is non-null here.
            val centerPoint = Point.fromLngLat(cameraOptions.center!!.longitude(), cameraOptions.center!!.latitude())
            val multiPolygon: Polygon = Polygon.fromLngLats(
                listOf(
                    listOf<Point>(
                        Point.fromLngLat(centerPoint.longitude() - 0.005 , centerPoint.latitude() - 0.005),
                        Point.fromLngLat(centerPoint.longitude() + 0.005 , centerPoint.latitude() - 0.005),
                        Point.fromLngLat(centerPoint.longitude() + 0.005 , centerPoint.latitude() + 0.005),
                        Point.fromLngLat(centerPoint.longitude() - 0.005 , centerPoint.latitude() + 0.005),
                        Point.fromLngLat(centerPoint.longitude() - 0.005 , centerPoint.latitude() - 0.005)
                    )
                )
            )
            OverviewViewportStateOptions.Builder()
                .geometry(GeometryCollection.fromGeometries(listOf(multiPolygon)))
                .build()
        } else {
            // Other modes overview every field geometry together with 50 px padding; the features
            // list comes from fromFeatures above.
            OverviewViewportStateOptions.Builder()
                .geometry(GeometryCollection.fromGeometries(featureColletion.features()!!.map { feature ->
                    feature.geometry()
                }))
                .geometryPadding(EdgeInsets(50.0,50.0,50.0,50.0))
                .build()
        }

        // Unlike the static maps, viewport transitions here animate for up to 2000 ms.
        val transitionStateOptions = DefaultViewportTransitionOptions.Builder().maxDurationMs(2000).build()



        val bingJson = Utils.readBingJson(appContext)

        val lineLayerState = LineLayerState()
        lineLayerState.lineColor = ColorValue(Color.Black)
        lineLayerState.lineWidth = DoubleValue(1.5)
        lineLayerState.lineCap = LineCapValue.ROUND
        // Rebuilt from the JSON, so the returned collection is a separate object from the data
        // handed to the source.
        val geojsonFeatureCollection = FeatureCollection.fromJson(featureColletion.toJson())

        return AddNotesMapState(
            mapState = mapState,
            mapStyle = bingJson,
            lineLayerState = lineLayerState,
            cameraOption = cameraOptions,
            overviewViewportStateOptions = overviewViewportStateOptions,
            defaultTransitionOptions = transitionStateOptions,
            geoJsonSourceState = geoJsonState,
            featureCollection = geojsonFeatureCollection
        )
    }

    /**
     * Static map of one field with its NDVI image and outline, plus a note marker. It mirrors
     * createFieldMap but has its own camera, padding, zoom limit and an annotation.
     */
    override fun createNoteMap(
        ndviMapBoxUrl: String,
        fieldBbox: List<Double>,
        fieldGeom: String,
        iconResId: Int,
        notePoint: Centroid,
        loadingBitmap: Bitmap?
    ): NoteMapState {
        val mapState = MapState()
            .apply {
                // All gestures are off, as in createFieldMap.
                gesturesSettings = GesturesSettings {
                    rotateEnabled = false
                    scrollEnabled = false
                    doubleTapToZoomInEnabled = false
                    pitchEnabled = false
                    pinchToZoomEnabled = false
                    doubleTouchToZoomOutEnabled = false
                    quickZoomEnabled = false
                }
            }

        // Same closed ring of the bbox corners as in createFieldMap.
        val poilyon = Polygon.fromLngLats(
            listOf(listOf<Point>(
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).southwest.longitude,boundsFromCoordinates(fieldBbox).southwest.latitude),
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).southwest.longitude,boundsFromCoordinates(fieldBbox).northeast.latitude),
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).northeast.longitude,boundsFromCoordinates(fieldBbox).northeast.latitude),
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).northeast.longitude,boundsFromCoordinates(fieldBbox).southwest.latitude),
                Point.fromLngLat(boundsFromCoordinates(fieldBbox).southwest.longitude,boundsFromCoordinates(fieldBbox).southwest.latitude)
            ))
        )
        // Compared with createFieldMap, this uses wider padding (100 px), a lower zoom cap (16.0)
        // and a 2000 ms overview animation.
        val overviewViewportStateOptions = OverviewViewportStateOptions.Builder()
            .geometry(poilyon)
            .maxZoom(16.0)
            .animationDurationMs(2000)
            .geometryPadding(EdgeInsets(100.0,100.0,100.0,100.0))
            .build()
        // Transitions still jump immediately, as the maximum duration is 0.
        val transitionStateOptions = DefaultViewportTransitionOptions.Builder().maxDurationMs(0).build()


        val bingJson = Utils.readBingJson(appContext)
        // Same fixed source id as createFieldMap; this needs fieldBbox to hold at least four
        // values.
        val imageSourceModel = createImageSourceModel(ndviMapBoxUrl, "image_source", null, null, fieldBbox)

        // Create a GeoJsonSourceState for the field geometry
        val geojsonSourceState = GeoJsonSourceState("geo_source")
            .apply { data = GeoJSONData(fieldGeom) }


        val lineLayerState = LineLayerState()


        lineLayerState.lineColor = ColorValue(Color.Black)
        lineLayerState.lineWidth = DoubleValue(1.0)
        lineLayerState.lineCap = LineCapValue.ROUND
        lineLayerState.lineOffset = DoubleValue(-1.0)

        var symbolLayerState: SymbolLayerState? = null
        var fillLayerState: FillLayerState? = null
        // The loading overlay is built as in createFieldMap, and the loadingState in the return
        // uses the same null check.
        if (loadingBitmap == null) {
            symbolLayerState = SymbolLayerState()
            symbolLayerState.textField = FormattedValue(Expression.literal(localizationManager.translate("map.loading")))
            symbolLayerState.textSize = DoubleValue(12.0)
            symbolLayerState.textColor = ColorValue(Color(0xFFFFFFFF.toInt()))
            symbolLayerState.textHaloColor = ColorValue(Color(0xFF000000.toInt()))
            symbolLayerState.textHaloWidth = DoubleValue(1.3)
            symbolLayerState.iconAllowOverlap = BooleanValue(true)
            symbolLayerState.textJustify = TextJustifyValue(Value(TextJustify.CENTER.value))
            symbolLayerState.textAnchor = TextAnchorValue(Value(TextAnchor.CENTER.value))

            fillLayerState = FillLayerState()
            fillLayerState.fillColor = ColorValue(Color.White)
            fillLayerState.fillOpacity = DoubleValue(0.2)
        }

        // New Camera Options
        val newCameraOptions = CameraOptions.Builder()
            .center(Point.fromLngLat(notePoint.lat, notePoint.lng))
            .zoom(13.0)
            .build()

        // New Note point
        val annotationPoint = Point.fromLngLat(notePoint.lat, notePoint.lng)
        // The marker and the camera center are the same point built from notePoint, drawn with the
        // given icon resource.
        val noteAnnotationModel = NoteAnnotationModel(point = annotationPoint, iconResId = iconResId)

        return NoteMapState(
            mapState = mapState,
            mapStyle = bingJson,
            imageSourceModel = imageSourceModel,
            geoJsonSourceState = geojsonSourceState,
            lineLayerState = lineLayerState,
            updateImage = loadingBitmap,
            cameraOption = newCameraOptions,
            overviewViewportStateOptions = overviewViewportStateOptions,
            defaultTransitionOptions = transitionStateOptions,
            annotationModel = noteAnnotationModel,
            loadingState = if(loadingBitmap == null) LoadingLayersState(symbolLayerState!!, fillLayerState!!) else null

        )
    }




}
