/*
 * Defines three map layers, and its companion maps each layer to a normal icon, an alternate icon
 * and a label key.
 */
package io.syvino.scouting.data.static_data

import io.syvino.scouting.R

enum class LayerEnum {
    SATELLITE_IMAGE, CROP, VEGETATION;

    companion object {
        // Drawable resource ids
        fun getLayerIconRes(indexData: LayerEnum): Int {
            // This when has no else branch, so adding a constant stops compilation until the
            // constant gets an icon here and in the two helpers below.
            return when (indexData) {
                SATELLITE_IMAGE -> R.drawable.ic_layer_satellite
                CROP -> R.drawable.ic_layer_crop
                VEGETATION -> R.drawable.ic_layer_vegetation
            }
        }

        // Drawable resource ids
        fun getLayerAltIconRes(indexData: LayerEnum): Int {
            // Covers the same layers as getLayerIconRes but resolves each one to its _alt drawable
            // variant.
            return when (indexData) {
                SATELLITE_IMAGE -> R.drawable.ic_layer_satellite_alt
                CROP -> R.drawable.ic_layer_crop_alt
                VEGETATION -> R.drawable.ic_layer_vegetation_alt
            }
        }

        fun toLayerLabelKey(indexData: LayerEnum): String {
            return when (indexData) {
                SATELLITE_IMAGE -> "layer.satellite"
                CROP -> "layer.crop"
                VEGETATION -> "layer.vegetation"
            }
        }
    }

}
