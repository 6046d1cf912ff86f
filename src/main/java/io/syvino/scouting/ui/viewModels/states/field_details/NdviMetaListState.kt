package io.syvino.scouting.ui.viewModels.states.field_details

data class NdviMetaListState(
    val ndviMetaItems: List<NdviMetaState>,
    val metaPreloadIndex: Int,
    val preloadMode: PreloadMode,
    val fieldGeom: String,
) {

    /**
     * While the meta worker loads, puts four loading placeholders, indexed 0 to 3, before the
     * loaded items, so three items give seven entries; otherwise the loaded items alone.
     */
    fun withLoadingItem(state: MetaWorkerState?): List<NdviMetaState> {
        return buildList {
            if (state == MetaWorkerState.MetaLoading) for (i in 0 until 4) {
                add(NdviMetaState.NdviMetaLoadingState(i, fieldGeom))
            }
            addAll(ndviMetaItems)
        }
    }

    enum class PreloadMode {
        MODE_CHART,
        MODE_SOURCE,
    }
}
