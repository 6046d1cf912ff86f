/*
 * Loads the map raster and collects the camera, visibility, cross-ref and label streams, each in
 * its own coroutine, all tied to the fragment's view lifecycle.
 */
package io.syvino.scouting.ui.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun MapFragment.mapFragmentGetMapData()
{
    // Every launch below is cancelled when the view drops below STARTED and relaunched on return.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { MapRasterLoader(this@mapFragmentGetMapData)() }
        launch { mapsViewModel.mapZoomCenterState.collect(MapDataCollector(this@mapFragmentGetMapData)) }
        launch { collectVisibility() }
        launch { collectCrossRef() }
        launch {
            mapsViewModel.mapLabelsState.collect(ImageLayerCollector(this@mapFragmentGetMapData))
        }
    }
}
