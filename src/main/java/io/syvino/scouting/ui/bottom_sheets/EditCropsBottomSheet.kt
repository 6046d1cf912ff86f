package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.composables.ErrorSnackbar
import io.syvino.scouting.ui.composables.ProcessSnackbar
import io.syvino.scouting.ui.crop.EditCropScreen
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.states.CropDateChangeState
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.utils.WorkerUtils
import kotlinx.coroutines.launch

/**
 * Horizontal inset in dp for the error and processing snackbars, applied on both sides.
 */
private const val ERROR_MESSAGE_HORIZONTAL_PADDING = 54

/**
 * Composable function for a modal bottom sheet that allows editing existing crops.
 * It handles fetching crop suggestions, displaying them, and managing the save process.
 *
 * @param selectedCropUuid The UUID of the selected crop, if applicable.
 * @param crossRefUuid The UUID of the cross-reference, if applicable (used when fetching from DB).
 * @param centroid The centroid for fetching crop suggestions, if applicable (used when fetching from API).
 * @param existingCrops The crops already edited for a new field, used for pre-filling the form.
 * @param cropsViewModel The ViewModel for managing crop data and state.
 * @param onDismiss Lambda function to be invoked when the bottom sheet is dismissed.
 * @param onEditCrop Lambda function to be invoked with the intent of each crop edit.
 * @param onSaveCallback Lambda function to be invoked on save when no cross-reference is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditCropsBottomSheet(
    selectedCropUuid: String? = null,
    crossRefUuid: String? = null,
    centroid: Centroid? = null,
    existingCrops: List<CropEditItemState>? = null,
    cropsViewModel: CropsViewModel,
    onDismiss: () -> Unit,
    onEditCrop: (EditCropIntent) -> Unit,
    onSaveCallback: ((List<CropEditItemState>) -> Unit)? = null
) {

    val dialogState = rememberModalBottomSheetState()

    // Dismissing by swipe or scrim resets the view model's edit state before notifying the caller,
    // as the close button does.
    ModalBottomSheet(
        onDismissRequest = {
            cropsViewModel.resetEditCropState()
            onDismiss()
        },
        modifier = Modifier.statusBarsPadding(),
        sheetState = dialogState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {},
    ) {
        // Keyed on Unit, so this runs once when the sheet content enters composition; later changes
        // to the arguments do not rerun it. One call builds the list from all the given arguments,
        // the field's stored crops first and the selected crop after them.
        LaunchedEffect(Unit) {
            cropsViewModel.initializeEditCrops(selectedCropUuid, crossRefUuid, existingCrops)
        }

        // A cross-reference wins over a centroid when both are given. With neither, composition
        // throws, so every caller must supply one of them.
        val suggestionFlow = when {
            // Remembered per key so recomposition reuses the same flow instead of requesting a new
            // one and restarting collection.
            crossRefUuid != null -> remember(crossRefUuid) {
                cropsViewModel.getCropsSuggestionDatabaseStateFlow(crossRefUuid)
            }

            centroid != null -> remember(centroid) {
                cropsViewModel.getCropsSuggestionRequestStateFlow(centroid)
            }

            else -> throw IllegalArgumentException("Invalid edit crop dialog argument")
        }

        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // value.
        val pipelineState by cropsViewModel.editCropScreenState.collectAsStateWithLifecycle()
        val suggestions by suggestionFlow.collectAsStateWithLifecycle()
        val dictionary by cropsViewModel.editCropTranslationsState.collectAsStateWithLifecycle()
        val coroutineScope = rememberCoroutineScope()
        // Held only in this composition, so a pending error or success is lost if the sheet leaves
        // composition.
        var saveState by remember { mutableStateOf<SaveApiResultState?>(null) }
        val dateChangeState = cropsViewModel.dateChangeState.collectAsStateWithLifecycle()
        val focusManager = LocalFocusManager.current

        // Only the date error state shows a snackbar. Confirming it resets the state, which
        // removes the snackbar.
        when (dateChangeState.value) {
            CropDateChangeState.CropChangeDateError -> {
                Box(modifier = Modifier.padding(horizontal = ERROR_MESSAGE_HORIZONTAL_PADDING.dp)) {
                    ErrorSnackbar(
                        buttonMessage = "Ok",
                        message = dictionary.errorPlantingDate,
                        onClick = { cropsViewModel.resetDateChangeState() },
                    )
                }
            }

            null -> {}
        }

        when (val result = saveState) {
            is SaveApiResultState.SaveError -> {
                Box(modifier = Modifier.padding(horizontal = ERROR_MESSAGE_HORIZONTAL_PADDING.dp)) {
                    ErrorSnackbar(
                        buttonMessage = "Ok",
                        message = result.errorMessage,
                        onClick = { saveState = null },
                    )
                }
            }

            SaveApiResultState.SaveProcessing -> {
                Box(modifier = Modifier.padding(horizontal = ERROR_MESSAGE_HORIZONTAL_PADDING.dp)) {
                    ProcessSnackbar(message = dictionary.saveProcessing)
                }
            }

            // Reached only after the save coroutine reports success.
            SaveApiResultState.SaveSuccess -> {
                val context = LocalContext.current
                // Runs once when this branch enters composition. It starts the local data upload
                // before closing the sheet.
                LaunchedEffect(Unit) {
                    WorkerUtils.runLocalDataUpload(context)
                    onDismiss()
                }
            }

            null -> {}
        }

        // The edit screen appears only once the view model has produced a pipeline state. Until
        // then only the snackbars above can show.
        pipelineState?.let { state ->
            EditCropScreen(
                translations = dictionary,
                suggestionsState = suggestions,
                state = state,
                onDismiss = {
                    cropsViewModel.resetEditCropState()
                    onDismiss()
                },
                onEditCrop = {
                    focusManager.clearFocus()
                    onEditCrop(it)
                },
                onSaveCallback = {
                    if (crossRefUuid != null) {
                        // Set before the coroutine starts so the processing snackbar shows while
                        // the save is in flight.
                        saveState = SaveApiResultState.SaveProcessing
                        coroutineScope.launch {
                            // A failure with no message falls back to "Crop editing error".
                            cropsViewModel.saveEditFieldCropsResult(crossRefUuid).fold(
                                onSuccess = { saveState = SaveApiResultState.SaveSuccess },
                                onFailure = { error ->
                                    saveState = SaveApiResultState.SaveError(
                                        errorMessage = (error as Exception).message ?: "Crop editing error",
                                    )
                                },
                            )
                        }
                    } else {
                        // Without a cross-reference nothing is saved here. The edited crops go to
                        // the callback, and the sheet closes even when no callback was given.
                        onSaveCallback?.invoke(cropsViewModel.getEditedCrops())
                        onDismiss()
                    }
                },
            )
        }
    }
}

/**
 * Composable function to display the Edit Crops Bottom Sheet using an externally provided list
 * of existing crops and a [Centroid] to fetch crop suggestions from the API.
 */
@Composable
fun EditCropsBottomSheetWithExistingCropsWithApi(
    centroid: Centroid?,
    cropsViewModel: CropsViewModel,
    onDismiss: () -> Unit,
    existingCrops: List<CropEditItemState>?,
    onEditCrop: (EditCropIntent) -> Unit,
    onSaveCallback: (List<CropEditItemState>) -> Unit,
) = EditCropsBottomSheet(
    centroid = centroid,
    existingCrops = existingCrops,
    cropsViewModel = cropsViewModel,
    onDismiss = onDismiss,
    onEditCrop = onEditCrop,
    onSaveCallback = onSaveCallback,
)

/**
 * Composable function to display the Edit Crops Bottom Sheet using a cross-reference UUID to fetch
 * crop suggestions from the local database.
 */
@Composable
fun EditCropsBottomSheetWithExistingCropsWithDataBase(
    code: String?,
    cropsViewModel: CropsViewModel,
    onDismiss: () -> Unit,
    onEditCrop: (EditCropIntent) -> Unit,
) = EditCropsBottomSheet(
    crossRefUuid = code,
    cropsViewModel = cropsViewModel,
    onDismiss = onDismiss,
    onEditCrop = onEditCrop,
)

/**
 * Composable function to display the Edit Crops Bottom Sheet with a pre-selected crop
 * using a [Centroid] to fetch crop suggestions from the API.
 */
@Composable
fun EditCropsBottomSheetWithSelectedCropWithApi(
    centroid: Centroid?,
    selectedCropUuid: String,
    cropsViewModel: CropsViewModel,
    onDismiss: () -> Unit,
    onEditCrop: (EditCropIntent) -> Unit,
    onSaveCallback: (List<CropEditItemState>) -> Unit,
) = EditCropsBottomSheet(
    selectedCropUuid = selectedCropUuid,
    centroid = centroid,
    cropsViewModel = cropsViewModel,
    onDismiss = onDismiss,
    onEditCrop = onEditCrop,
    onSaveCallback = onSaveCallback,
)

/**
 * Composable function to display the Edit Crops Bottom Sheet with a pre-selected crop
 * using a cross-reference UUID to fetch crop suggestions from the local database.
 */
@Composable
fun EditCropsBottomSheetWithSelectedCropWithDataBase(
    code: String?,
    selectedCropUuid: String,
    cropsViewModel: CropsViewModel,
    onDismiss: () -> Unit,
    onEditCrop: (EditCropIntent) -> Unit,
) = EditCropsBottomSheet(
    selectedCropUuid = selectedCropUuid,
    crossRefUuid = code,
    cropsViewModel = cropsViewModel,
    onDismiss = onDismiss,
    onEditCrop = onEditCrop,
)
