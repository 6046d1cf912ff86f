/*
 * Supplies the injectable implementation of the memberless ActivityDataManager, keeping the
 * dispatcher wrapper and season repository as properties.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.ApiRepository
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.SeasonRepository
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared per injection component; prefManager and apiRepository are plain
 * constructor parameters, so they are not stored as properties.
 */
@Singleton
class ActivityDataManagerImp @Inject constructor(
    prefManager: PrefManager,
    apiRepository: ApiRepository,

    private val dispatchersWrapper: DispatchersWrapper,
    private val seasonRepository: SeasonRepository,
) : ActivityDataManager
