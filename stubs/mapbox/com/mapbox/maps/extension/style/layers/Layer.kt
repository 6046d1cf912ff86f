// Stand-in for the Mapbox Maps SDK v11 (no rendering): style layers and adding them to a style.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.MapboxStyleManager

/** A style layer; its paint and layout properties are kept, never drawn. */
abstract class Layer internal constructor() {
    abstract val layerId: String
    internal abstract val layerType: String
    internal abstract val layerSourceId: String?
    internal val properties = HashMap<String, Any>()

    internal fun <T : Layer> T.property(name: String, value: Any): T = apply { properties[name] = value }
}

/** A layer read from a style JSON whose type has no class here. */
internal class StyleJsonLayer(
    override val layerId: String,
    override val layerSourceId: String?,
    override val layerType: String,
) : Layer()

fun MapboxStyleManager.addLayer(layer: Layer) = styleData.addLayer(layer, null)

fun MapboxStyleManager.addLayerBelow(layer: Layer, below: String?) = styleData.addLayer(layer, below)

fun MapboxStyleManager.getLayer(layerId: String): Layer? = styleData.layers[layerId]
