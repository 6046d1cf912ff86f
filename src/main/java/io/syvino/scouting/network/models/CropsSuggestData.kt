/*
 * Gson-mapped crop suggestions from three source lists, which getTopCrops merges into one list of
 * at most a given size.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class CropsSuggestData(
    @SerializedName("recent_crops")
    val recentCrops: List<String>,
    @SerializedName("top_crops_in_country")
    val topCropsInCountry: List<String>,
    @SerializedName("top_crops_around")
    val topCropsAround: List<String>,
) {
    companion object {
        private const val DEFAULT_TOP_SIZE = 7
    }

    /**
     * Takes names in order: recent crops, then country top crops, then nearby ones, keeping
     * duplicates; count 7 with 3 recent crops adds 4 country crops.
     */
    fun getTopCrops(count: Int = DEFAULT_TOP_SIZE): List<String> {
        val suggestion = arrayListOf<String>()
        suggestion.addAll(recentCrops.take(count))
        if (suggestion.size < count) {
            suggestion.addAll(topCropsInCountry.take(count - suggestion.size))
        }
        if (suggestion.size < count) {
            suggestion.addAll(topCropsAround.take(count - suggestion.size))
        }
        return suggestion
    }
}
