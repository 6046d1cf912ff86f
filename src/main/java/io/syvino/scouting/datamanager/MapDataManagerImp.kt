/*
 * Provides an injectable implementation of MapsDataManager, built from a preference manager, a
 * dispatcher wrapper and a season repository.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.SeasonRepository
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope makes the injector share one instance.
 */
@Singleton
class MapDataManagerImp @Inject constructor(
    prefManager: PrefManager,
    private val dispatchersWrapper: DispatchersWrapper,
    private val dataRepository: SeasonRepository
) : MapsDataManager {
}
