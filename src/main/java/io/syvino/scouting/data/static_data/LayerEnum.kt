package io.syvino.scouting.data.static_data

enum class LayerEnum {
    SATELLITE_IMAGE, CROP, VEGETATION;

    companion object {
        // Drawable resource ids
        fun getLayerIconRes(indexData: LayerEnum): Int {
            return when (indexData) {
                SATELLITE_IMAGE -> 2131231050
                CROP -> 2131230988
                VEGETATION -> 2131231071
            }
        }

        // Drawable resource ids
        fun getLayerAltIconRes(indexData: LayerEnum): Int {
            return when (indexData) {
                SATELLITE_IMAGE -> 2131231049
                CROP -> 2131231075
                VEGETATION -> 2131231070
            }
        }

        /**
         * The when is exhaustive, so a new layer will not compile until it gets a key.
         */
        fun toLayerLabelKey(indexData: LayerEnum): String {
            return when (indexData) {
                SATELLITE_IMAGE -> "layer.satellite"
                CROP -> "layer.crop"
                VEGETATION -> "layer.vegetation"
            }
        }
    }

}
