/*
 * Follows the same flow as the drawn-field variant, but sends the fields through
 * createFieldsFromPredict. On success it publishes Success and saves the bounding box only for
 * FROM_MAP. On failure it publishes Error with the message or a fallback.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.static_data.EntryPoint
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel.FieldCreationState
import io.syvino.scouting.ui.viewModels.states.CreateFieldsState
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState

internal suspend fun AddFieldsViewModel.runCreateFields(state: CreateFieldsState) {
  fieldCreationFlow.value = FieldCreationState.Loading
  val result = createFieldsFromPredict(state.fields)
  if (result.isSuccess) {
    if (selectionFlow.value == EntryPoint.FROM_MAP)
      prefManager.saveCenterZoomState(MapZoomCenterState(0.0, null, state.fieldBbox))
    fieldCreationFlow.value = FieldCreationState.Success
  }
  else fieldCreationFlow.value = FieldCreationState.Error(result.exceptionOrNull()?.message ?: "Error crete field")
}
