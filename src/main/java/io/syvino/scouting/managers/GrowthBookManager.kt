/*
 * Keeps the latest GrowthBook feature map in a state flow and offers per-key value flows over it.
 * On construction it launches an IO coroutine that collects the SDK's auto-refresh stream.
 * Successful results replace the map, and errors are only logged. Until the first success is
 * published, observers see the empty initial map and so receive their defaults.
 */
package io.syvino.scouting.managers

import android.util.Log
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBFeature
import com.sdk.growthbook.utils.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Singleton
class GrowthBookManager @Inject constructor(
    val sdk: GrowthBookSDK,
) {
    val featuresState = MutableStateFlow<Map<String, GBFeature>>(mapOf())
    val features: StateFlow<Map<String, GBFeature>> = featuresState.asStateFlow()

    init {
        CoroutineScope(Dispatchers.IO).launch {
            sdk.autoRefreshFeatures().collect { result ->
                handleResource(result)
            }
        }
    }

    fun observeFeature(featureKey: String, defaultValue: Any?): Flow<Any?> =
        FeatureValueFlow(features, featureKey, defaultValue)

    private suspend fun handleResource(result: Resource<*>) {
        when (result) {
            is Resource.Success -> {
                @Suppress("UNCHECKED_CAST")
                val data = result.data as Map<String, GBFeature>? ?: return
                // Each success waits three seconds before it is published, so observers lag the
                // SDK by at least that long.
                delay(3000L)
                featuresState.value = data
                Log.d("TAG_GB", "Features updated: ${data.keys}")
            }

            is Resource.Error ->
                Log.e("TAG_GB", "Error refreshing features: ${result.exception}")
        }
    }

}
