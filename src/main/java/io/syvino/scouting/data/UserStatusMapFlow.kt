/*
 * Presents a flow of users as a flow of user statuses. Collecting it collects the source flow
 * through a UserStatusMapCollector, which converts each value as it arrives.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserStatusMapFlow constructor(
    private val flow: Flow<PrefManager.User?>,
    private val manager: PrefManager
) : Flow<PrefManager.UserStatus?> {

    override suspend fun collect(collector: FlowCollector<PrefManager.UserStatus?>) {
        flow.collect(
            UserStatusMapCollector(
                collector, manager
            )
        )
    }
}
