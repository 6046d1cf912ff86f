/*
 * Resolves each upstream key against manager.preferences.all and emits the String found there, or
 * defaultValue when nothing usable is stored.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class SelectedWorkspaceRoleDistinctCollector(
    private val collector: FlowCollector<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // An absent key or a non-String stored value makes this null, so downstream gets
        // defaultValue instead.
        val selectedWorkspaceId = manager.preferences.all[value] as? String
        val result = selectedWorkspaceId ?: defaultValue
        collector.emit(result)
    }
}
