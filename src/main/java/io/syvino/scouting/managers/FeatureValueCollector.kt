/*
 * Turns each emitted feature map into one resolved value for a single key and forwards it
 * downstream. The default both sets the expected type and stands in when the feature is missing or
 * its value is of another type.
 */
package io.syvino.scouting.managers

import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBFeature
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBString
import kotlinx.coroutines.flow.FlowCollector

class FeatureValueCollector(
    val collector: FlowCollector<Any?>,
    val featureKey: String,
    val defaultValue: Any?,
    ) : FlowCollector<Map<String, GBFeature>> {

    override suspend fun emit(features: Map<String, GBFeature>) {
        val feature = features[featureKey]
        val value = feature?.defaultValue

        val resolved =
            when {
                value != null -> {
                    // The default's runtime type picks which wrapper to unwrap. For example, a
                    // default of 5 with a GBString value yields 5, and a default of any other type
                    // is returned as is.
                    when (defaultValue) {
                        is Boolean -> (value as? GBBoolean)?.value ?: defaultValue
                        is String -> (value as? GBString)?.value ?: defaultValue
                        is Number -> (value as? GBNumber)?.value ?: defaultValue
                        else -> defaultValue
                    }
                }

                else -> defaultValue
            }

        collector.emit(resolved)
    }
}
