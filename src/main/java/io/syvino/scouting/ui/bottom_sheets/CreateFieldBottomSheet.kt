/*
 * Shows a modal bottom sheet where the user names newly drawn fields and picks their crops, then
 * passes the fields and their bounding box back through onSave. The screen state flow supplies the
 * field list and box on each recomposition, and a tap on a crop chip records which field is active
 * and which follow-up sheet opens. Three remembered states form a chain: showSelectCrops opens the
 * crop picker, intent opens one of two crop editors, and cropIntentState opens a picker or date
 * dialog for one crop row or applies a one-shot change. Each nested sheet clears its own state on
 * dismiss, so closing it returns to the sheet beneath.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mapbox.geojson.BoundingBox
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.add_field.CreateFieldsScreen
import io.syvino.scouting.ui.composables.CropDatePickerDialog
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.intent.PredictionCropIntent
import io.syvino.scouting.ui.viewModels.intent.ShowEditCropDialogIntent
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState
import io.syvino.scouting.ui.viewModels.states.CreateFieldsState
import io.syvino.scouting.ui.viewModels.states.add_fields.CreateFieldsScreenState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateFieldBottomSheet(
    viewModel: AddFieldsViewModel,
    cropsViewModel: CropsViewModel,
    fieldsState: StateFlow<CreateFieldsScreenState>,
    onDismiss: () -> Unit,
    onSave: (CreateFieldsState) -> Unit
) {
    val screenState by fieldsState.collectAsStateWithLifecycle()
    // Which crop editor is open, with null meaning none; set by a chip tap or by the picker, and
    // cleared when the editor is dismissed.
    val intent = remember {
        mutableStateOf<ShowEditCropDialogIntent?>(null)
    }

    // The action the user asked for on a single crop row inside an open editor; the when block at
    // the end of this function acts on it.
    val cropIntentState = remember {
        mutableStateOf<EditCropIntent?>(null)
    }

    val showSelectCrops = remember {
        mutableStateOf(false)
    }
    // Set in onCropCallback before showSelectCrops or intent is set, which matters because every
    // nested sheet reads it with a non-null assertion.
    val selectedCentroid = remember {
        mutableStateOf<Centroid?>(null)
    }



    // UUID of the field whose crops are being edited; it is used to find that field's predicted
    // crops and as the key when saved crops are written back.
    val fieldId = remember {
        mutableStateOf<String?>(null)
    }


    // Plain locals rebuilt on every composition rather than remembered, so they always reflect the
    // state collected in that pass.
    var bbox: BoundingBox? = null
    val fieldList = ArrayList<CreateFieldsDateState>()

    val modalState = rememberModalBottomSheetState()
    // Error and Loading add nothing, which leaves bbox null and fieldList empty.
    when (val state = screenState) {
        is CreateFieldsScreenState.Error -> {}

        CreateFieldsScreenState.Loading -> {}

        is CreateFieldsScreenState.Success -> {
            bbox = state.bbox
            fieldList.addAll(state.fieldListState)
        }
    }
    val scope = rememberCoroutineScope()
    ModalBottomSheet(modifier = Modifier
        .statusBarsPadding(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = MaterialTheme.colorScheme.background,
        sheetState = modalState,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        onDismissRequest = {
            scope.launch {
                // Waits 150 ms before notifying the caller, the same pause used by the close and
                // save paths below.
                delay(150L)
                onDismiss()
            }
        }) {
        val focusManager = LocalFocusManager.current
        // Keyed on the sheet's current value, so it runs each time the sheet settles in a new
        // position; once the sheet is Hidden, focus is taken away from any field name being typed.
        LaunchedEffect(modalState.currentValue) {
            if (modalState.currentValue == SheetValue.Hidden) {
                focusManager.clearFocus()
            }
        }
        CreateFieldsScreen(
            screenState = screenState,
            onCloseBottomSheet = {
                scope.launch {
                    // Focus is cleared before the pause, so it is gone before the caller is told
                    // to close the sheet.
                    focusManager.clearFocus()
                    delay(150L)
                    onDismiss()
                }
            },
            launchAddFieldsAction = {
                scope.launch {
                    focusManager.clearFocus()
                    delay(150L)
                    // The created fields are read when the click happens, not when the sheet is
                    // composed: the fields of the latest Success state, each as the view model
                    // keeps it with its typed title. bbox comes from the latest Success state and
                    // is null if the state is Loading or Error.
                    val fields = fieldList.map { viewModel.featureMapFlow.value[it.fieldUUID] ?: it }
                    onSave(CreateFieldsState(fields, bbox))
                }
            },
            onFieldNameChange = { nameChange ->
                viewModel.updateFeaturePropertiesMap(nameChange)
            }, onCropCallback = { cropIntent ->
                val field = when (cropIntent) {
                    is PredictionCropIntent.PredictionExistCropIntent -> cropIntent.field
                    is PredictionCropIntent.PredictionOtherCropIntent -> cropIntent.field
                    is PredictionCropIntent.PredictionSelectedCropIntent -> cropIntent.field
                }
                selectedCentroid.value = field.centroid
                fieldId.value = field.fieldUUID
                // The "other" chip first goes through the crop picker, a suggested crop opens the
                // editor with that crop, and a field with crops opens the editor with them.
                when (cropIntent) {
                    is PredictionCropIntent.PredictionOtherCropIntent -> showSelectCrops.value = true
                    is PredictionCropIntent.PredictionSelectedCropIntent ->
                        intent.value = ShowEditCropDialogIntent.ShowWithSelectedCropIntent(cropIntent.itemUuid)
                    is PredictionCropIntent.PredictionExistCropIntent ->
                        intent.value = ShowEditCropDialogIntent.ShowWithExistingCropsIntent
                }
            }
        )
    }
    // Picker for the "other" chip; choosing a crop closes it and opens the editor with that crop,
    // for the field recorded in fieldId.
    if (showSelectCrops.value) {
        SelectCropsBottomSheetWithApi(
            centroid = selectedCentroid.value!!,
            cropsViewModel = cropsViewModel,
            onDismiss = { showSelectCrops.value = false },
            onSelectedCrop = { cropId ->
                showSelectCrops.value = false
                intent.value = ShowEditCropDialogIntent.ShowWithSelectedCropIntent(cropId)
            },
        )
    }
    // At most one crop editor is shown at a time, because intent holds a single value.
    when (val dialogIntent = intent.value) {
        ShowEditCropDialogIntent.ShowWithExistingCropsIntent -> {
            // If predictedCropLists is null or has no entry whose fieldId matches, the editor
            // opens with an empty crop list.
            val cropEditItemStates = viewModel.predictedCropLists.value
                ?.firstOrNull { it.fieldId == fieldId.value }
                ?.cropEditItemStates ?: emptyList()
            // A save writes the crops under fieldId and does nothing if fieldId is null.
            EditCropsBottomSheetWithExistingCropsWithApi(
                centroid = selectedCentroid.value!!,
                cropsViewModel = cropsViewModel,
                onDismiss = { intent.value = null },
                existingCrops = cropEditItemStates,
                onEditCrop = { cropIntentState.value = it },
                onSaveCallback = { crops -> fieldId.value?.let { viewModel.updatePredictedCrops(it, crops) } },
            )
        }

        is ShowEditCropDialogIntent.ShowWithSelectedCropIntent -> {
            EditCropsBottomSheetWithSelectedCropWithApi(
                centroid = selectedCentroid.value!!,
                selectedCropUuid = dialogIntent.itemUuid,
                cropsViewModel = cropsViewModel,
                onDismiss = { intent.value = null },
                onEditCrop = { cropIntentState.value = it },
                onSaveCallback = { crops -> fieldId.value?.let { viewModel.updatePredictedCrops(it, crops) } },
            )
        }

        null -> {}
    }
    // Row edits made inside an editor are applied through cropsViewModel rather than
    // AddFieldsViewModel.
    when (val cropIntent = cropIntentState.value) {
        is EditCropIntent.EditCropModelIntent -> {
            // Swaps the crop on an existing row; the row's current cropUuid is passed so the
            // picker starts from it.
            SelectCropsBottomSheetWithApi(
                centroid = selectedCentroid.value!!,
                cropId = cropIntent.currentCrop.cropUuid,
                cropsViewModel = cropsViewModel,
                onDismiss = { cropIntentState.value = null },
                onSelectedCrop = { cropId ->
                    cropsViewModel.updateItemCropModel(cropId, cropIntent)
                    cropIntentState.value = null
                },
            )
        }

        // Adds a new crop row with the crop chosen in the picker.
        EditCropIntent.AddCropIntent -> {
            SelectCropsBottomSheetWithApi(
                centroid = selectedCentroid.value!!,
                cropsViewModel = cropsViewModel,
                onDismiss = { cropIntentState.value = null },
                onSelectedCrop = { cropId ->
                    cropsViewModel.addItem(cropId)
                    cropIntentState.value = null
                },
            )
        }

        // The one-shot intents below act once and are cleared, so the next recomposition takes
        // the null branch.
        is EditCropIntent.DeleteCropIntent -> {
            cropsViewModel.removeIssueItem(cropIntent.itemUuid)
            cropIntentState.value = null
        }

        is EditCropIntent.EditCropDateIntent -> {
            // The dialog stays open until its dismiss callback clears the state; if it returns a
            // null date, nothing is updated.
            CropDatePickerDialog(
                cropIntent.currentDateInMillis,
                { cropIntentState.value = null },
                { date -> date?.let { cropsViewModel.updateItemDate(it, cropIntent) } },
            )
        }

        is EditCropIntent.EditVarietyIntent -> {
            cropsViewModel.updateItemVariety(cropIntent)
            cropIntentState.value = null
        }

        is EditCropIntent.AddSelectedCropIntent -> {
            cropsViewModel.addItem(cropIntent.selectedCropUuid)
            cropIntentState.value = null
        }

        // No row action is pending, so nothing extra is drawn.
        null -> {}
    }
}
