/*
 * Sealed set of list-entry states for NDVI data, where every variant passes a string key up to
 * itemId so entries can be told apart.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

sealed class NdviMetaState(val itemId: String) {
    /**
     * itemId comes from itemSourceId.
     */
    data class NdviMetaItemState(
        val itemSourceId: String,
        val itemUuid: String,
        val ndviUrl: String,
        val dateFormatted: String,
        val dateInMillis: Long?,
        val avgNdviFormatted: String,
        val avgNdviChange: String?,
        val avgNdviChangeTextColor: Int,
        val avgNdviChangeContainerColor: Int,
        val cloudState: CloudState?,
        val isSelected: Boolean
    ): NdviMetaState(itemSourceId)

    /**
     * Carries no uuid, average, change or cloud fields.
     */
    data class NdviSourceMetaItemState(
        val itemSourceId: String,
        val ndviUrl: String,
        val dateFormatted: String,
        val dateInMillis: Long?,
        val isSelected: Boolean
    ) : NdviMetaState(itemSourceId)

    /**
     * The plus sign is literal template text, so index 3 gives itemId "3 + Load item".
     */
    data class NdviMetaLoadingState(
        val itemIndex: Int,
        val geom: String
    ): NdviMetaState("$itemIndex + Load item")
}
