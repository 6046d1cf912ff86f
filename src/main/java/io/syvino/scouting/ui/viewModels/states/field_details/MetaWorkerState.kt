/*
 * Models a metadata worker's status as one of four cases: loading, loaded, an error with a
 * message, or invalid with an updated date range. The last two also carry the worker's MetaMode,
 * and because the class is sealed, a when over it needs no else branch.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

import io.syvino.scouting.datamanager.models.DateRangeModel
import io.syvino.scouting.workers.MetaDataWorker

sealed class MetaWorkerState {
    data object MetaLoading: MetaWorkerState()
    data object MetaLoaded: MetaWorkerState()
    data class MetaError(val mode: MetaDataWorker.MetaMode, val errorMessage: String ): MetaWorkerState()
    data class MetaInvalid(val mode: MetaDataWorker.MetaMode, val updatedRange: DateRangeModel ): MetaWorkerState()
}
