// Stand-in for the Mapbox Maps SDK v11 (no rendering): the layer types the app adds.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify

class FillLayer(override val layerId: String, val sourceId: String) : Layer() {
    override val layerType: String get() = "fill"
    override val layerSourceId: String get() = sourceId

    /**
     * Each setter only records the value under its style property name in properties, and nothing
     * draws it, while the SDK sets the property on the map's style.
     */
    fun filter(filter: Expression): FillLayer = property("filter", filter)
    fun fillColor(fillColor: Expression): FillLayer = property("fill-color", fillColor)
    fun fillColor(fillColor: String): FillLayer = property("fill-color", fillColor)
    fun fillColor(fillColor: Int): FillLayer = property("fill-color", fillColor)
    fun fillOpacity(fillOpacity: Double): FillLayer = property("fill-opacity", fillOpacity)
}

class LineLayer(override val layerId: String, val sourceId: String) : Layer() {
    override val layerType: String get() = "line"
    override val layerSourceId: String get() = sourceId

    fun sourceLayer(sourceLayer: String): LineLayer = property("source-layer", sourceLayer)
    fun lineColor(lineColor: Expression): LineLayer = property("line-color", lineColor)
    fun lineColor(lineColor: Int): LineLayer = property("line-color", lineColor)
    fun lineWidth(lineWidth: Double): LineLayer = property("line-width", lineWidth)
    fun lineCap(lineCap: LineCap): LineLayer = property("line-cap", lineCap)
}

class SymbolLayer(override val layerId: String, val sourceId: String) : Layer() {
    override val layerType: String get() = "symbol"
    override val layerSourceId: String get() = sourceId

    fun filter(filter: Expression): SymbolLayer = property("filter", filter)
    fun textField(textField: Expression): SymbolLayer = property("text-field", textField)
    fun textSize(textSize: Double): SymbolLayer = property("text-size", textSize)
    fun textColor(textColor: Int): SymbolLayer = property("text-color", textColor)
    fun textHaloColor(textHaloColor: Int): SymbolLayer = property("text-halo-color", textHaloColor)
    fun textHaloWidth(textHaloWidth: Double): SymbolLayer = property("text-halo-width", textHaloWidth)
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer = property("icon-allow-overlap", iconAllowOverlap)
    fun iconIgnorePlacement(iconIgnorePlacement: Boolean): SymbolLayer = property("icon-ignore-placement", iconIgnorePlacement)
    fun textAllowOverlap(textAllowOverlap: Boolean): SymbolLayer = property("text-allow-overlap", textAllowOverlap)
    fun textIgnorePlacement(textIgnorePlacement: Boolean): SymbolLayer = property("text-ignore-placement", textIgnorePlacement)
    fun textJustify(textJustify: TextJustify): SymbolLayer = property("text-justify", textJustify)
    fun textAnchor(textAnchor: TextAnchor): SymbolLayer = property("text-anchor", textAnchor)
}

class RasterLayer(override val layerId: String, val sourceId: String) : Layer() {
    override val layerType: String get() = "raster"
    override val layerSourceId: String get() = sourceId

    fun sourceLayer(sourceLayer: String): RasterLayer = property("source-layer", sourceLayer)
}

fun rasterLayer(layerId: String, sourceId: String, block: RasterLayer.() -> Unit): RasterLayer =
    RasterLayer(layerId, sourceId).apply(block)
