/*
 * Collects the view model's raster map state into a MapRasterCollector, suspending while
 * collection runs.
 */
package io.syvino.scouting.ui.map

class MapRasterLoader(private val fragment: MapFragment) {

    suspend operator fun invoke() {
        fragment.mapsViewModel.rasterMapDataState.collect(
            MapRasterCollector(fragment)
        )
    }
}
