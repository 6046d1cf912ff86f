/*
 * A cold flow adapter: each collect subscribes to the upstream feature-map flow and maps every
 * emission through FeatureValueCollector for one key and default.
 */
package io.syvino.scouting.managers

import com.sdk.growthbook.model.GBFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeatureValueFlow(
    val upstream: Flow<Map<String, GBFeature>>,
    val featureKey: String,
    val defaultValue: Any?
    ) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            FeatureValueCollector(collector, featureKey, defaultValue)
        )
    }
}
