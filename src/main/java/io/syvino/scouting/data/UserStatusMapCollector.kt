/*
 * Adapts a downstream collector so each emitted user, null included, is converted by
 * PrefManager.toUserStatus before being passed on.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class UserStatusMapCollector(
    private val collector: FlowCollector<PrefManager.UserStatus?>,
    private val manager: PrefManager
) : FlowCollector<PrefManager.User?> {
    override suspend fun emit(value: PrefManager.User?) {
        return collector.emit(PrefManager.toUserStatus(value))
    }
}
