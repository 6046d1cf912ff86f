/*
 * Adapts a flow of nullable JSON strings into a flow of PrefManager.User values, parsing each
 * element through UserMapCollector.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserFlow(
    private val upstream: Flow<String?>
) : Flow<PrefManager.User?> {

    override suspend fun collect(collector: FlowCollector<PrefManager.User?>) {
        upstream.collect(
            UserMapCollector(collector)
        )
    }
}
