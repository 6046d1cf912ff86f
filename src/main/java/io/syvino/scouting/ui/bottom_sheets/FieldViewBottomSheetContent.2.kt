/*
 * Builds the Compose content of a field view bottom sheet. It collects the field details, meta
 * worker, translation and crop flows with lifecycle awareness and passes them to FieldViewScreen.
 * User actions on that screen are stored as local intent states, and the when blocks after the
 * screen show the sheet, dialog or snackbar that matches whichever state is set. Crop edits take
 * two stages: editCropDialogIntent picks which edit-crops sheet is shown, and that sheet's
 * callback sets editCropIntent, which either opens a picker or calls the crops view model
 * directly. Work that must happen once, such as analytics, deletion and dismissal, runs inside
 * LaunchedEffect.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet.Companion.sendFieldAnalytics
import io.syvino.scouting.ui.composables.CropDatePickerDialog
import io.syvino.scouting.ui.composables.DragBox
import io.syvino.scouting.ui.composables.ErrorSnackbar
import io.syvino.scouting.ui.composables.ProcessSnackbar
import io.syvino.scouting.ui.field_view.FieldViewScreen
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.FieldsViewModel
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import io.syvino.scouting.ui.viewModels.intent.ShowEditCropDialogIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the flows and the owning sheet that Content reads. fieldId is passed to every crop sheet
 * that Content opens.
 */
class FieldViewBottomSheetContent(
    private val fieldDetailsFlow: StateFlow<FieldDetailsScreenState>,
    private val metaWorkerFlow: StateFlow<MetaWorkerState?>,
    private val sheet: FieldViewBottomSheet,
    private val cropsFlow: StateFlow<List<SuggestionItemState>>,
    private val fieldId: String,
) {
    @Composable
    fun Content() {
        // The State holder is kept as well as the delegated value. loadFieldMapImage and
        // deleteFieldAndDismiss receive the State object, so they can read its value at the time
        // they run instead of a copy taken during composition.
        val fieldDetailsStateHolder = fieldDetailsFlow.collectAsStateWithLifecycle()
        val fieldDetailsState by fieldDetailsStateHolder
        val metaWorkerState by metaWorkerFlow.collectAsStateWithLifecycle()
        // As with the field details, the holder itself is handed to deleteFieldWithState, while
        // translationsState supplies the loader texts for the snackbars.
        val translationsStateHolder = sheet.fieldDetailsViewModel.translationsFlow.collectAsStateWithLifecycle()
        val translationsState by translationsStateHolder
        val cropsState by cropsFlow.collectAsStateWithLifecycle()
        // These states use remember, not rememberSaveable. They reset to false or null whenever
        // Content leaves composition, which closes any open dialog.
        val showSelectCrops = remember { mutableStateOf(false) }
        val editCropDialogIntent = remember { mutableStateOf<ShowEditCropDialogIntent?>(null) }
        val editFieldIntent = remember { mutableStateOf<EditFieldIntent?>(null) }
        val editCropIntent = remember { mutableStateOf<EditCropIntent?>(null) }
        // The scope is tied to this composition, so share, date range and delete coroutines
        // launched in it are cancelled only when Content leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Result of deleting the field
        val deleteResult = remember { mutableStateOf<SaveApiResultState?>(null) }
        // Result of sharing the field
        val shareResult = remember { mutableStateOf<SaveApiResultState?>(null) }

        // This call sits in an effect rather than in the composition body, so it fires once per
        // opening, when the field has loaded, not on every recomposition of Content.
        LaunchedEffect(fieldDetailsState is FieldDetailsScreenState.Success) {
            sendFieldAnalytics(sheet, AnalyticsManager.FieldEvents.OPEN_FIELD, fieldDetailsState)
        }
        // The key is the whole state value, so the effect restarts on every new field details
        // value and cancels any load still running for the previous one.
        LaunchedEffect(fieldDetailsState) {
            loadFieldMapImage(fieldDetailsStateHolder, sheet)
        }

        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            DragBox()
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The error and processing cases draw a snackbar with zIndex 1, which keeps it
                // above FieldViewScreen even though the screen is drawn later in the same Box.
                when (val result = shareResult.value) {
                    is SaveApiResultState.SaveError -> {
                        Box(modifier = Modifier
                            .padding(horizontal = 54.dp, vertical = Padding.Medium)
                            .zIndex(1f), contentAlignment = Alignment.TopStart) {
                            ErrorSnackbar("Ok", result.errorMessage) {
                                shareResult.value = null
                            }
                        }
                    }

                    SaveApiResultState.SaveProcessing -> {

                        Box(modifier = Modifier
                            .padding(horizontal = 54.dp, vertical = Padding.Medium)
                            .zIndex(1f), contentAlignment = Alignment.TopStart) {
                            ProcessSnackbar(translationsState.shareLoader)
                        }
                    }

                    // The event is sent from the composition body. Clearing shareResult right
                    // after sends the next composition into the null branch, so the event is not
                    // sent again on later recompositions.
                    SaveApiResultState.SaveSuccess -> {
                        sendFieldAnalytics(sheet, AnalyticsManager.FieldEvents.SHARE_FIELD, fieldDetailsState)
                        shareResult.value = null
                    }

                    null -> {

                    }
                }

                // This mirrors the share block, except that success is not cleared here. Its
                // effect keeps running while deleteResult stays SaveSuccess.
                when (val result = deleteResult.value) {
                    is SaveApiResultState.SaveError -> {
                        Box(modifier = Modifier
                            .padding(horizontal = 54.dp, vertical = Padding.Medium)
                            .zIndex(1f), contentAlignment = Alignment.TopStart) {
                            ErrorSnackbar("Ok", result.errorMessage) {
                                deleteResult.value = null
                            }
                        }
                    }

                    SaveApiResultState.SaveProcessing -> {
                        Box(modifier = Modifier
                            .padding(horizontal = 54.dp, vertical = Padding.Medium)
                            .zIndex(1f), contentAlignment = Alignment.TopStart) {
                            ProcessSnackbar(translationsState.deletionLoader)
                        }
                    }

                    SaveApiResultState.SaveSuccess -> {
                        // Keyed on Unit, the effect runs once for as long as this branch stays in
                        // composition, even if Content recomposes.
                        LaunchedEffect(Unit) {
                            deleteFieldAndDismiss(sheet, fieldDetailsStateHolder)
                        }
                    }

                    null -> {

                    }
                }
                // The screen is composed after the snackbars but sits below them because of their
                // zIndex. Every callback either forwards to the sheet or sets one of the intent
                // states read below.
                FieldViewScreen(
                    translationsState,
                    fieldDetailsState,
                    cropsState,
                    metaWorkerState,
                    onRasterBottomSheetClick = { MapLayerFilerBottomSheet.showRaster(sheet.childFragmentManager) },
                    onHideCloudDaysClick = { sheet.onFieldSettings(it) },
                    onMetaSelectedClick = { sheet.onActionCallback(it, fieldDetailsState) },
                    onCropCallback = { cropUuid ->
                        // Existing crops open the edit dialog, a suggested crop opens it with that
                        // crop, otherwise the crop picker is shown
                        val hasCrops = (fieldDetailsState as? FieldDetailsScreenState.Success)
                            ?.cropInfoListState?.cropInfoItems?.isNotEmpty() == true
                        if (hasCrops) {
                            // Existing crops take priority over cropUuid. For example, a Success
                            // state with two crop items and a cropUuid of "a" still opens the
                            // existing-crops dialog, and "a" is ignored.
                            editCropDialogIntent.value = ShowEditCropDialogIntent.ShowWithExistingCropsIntent
                        } else if (cropUuid != null) {
                            editCropDialogIntent.value = ShowEditCropDialogIntent.ShowWithSelectedCropIntent(cropUuid)
                        } else {
                            // This is reached when the state is not Success or has no crop items,
                            // and no uuid was passed. Selecting a crop in the picker then sets the
                            // selected-crop intent.
                            showSelectCrops.value = true
                        }
                    },
                    onEditField = { editFieldIntent.value = it },
                    onShareCodeCreateRequest = { sheet.shareField(coroutineScope, it, shareResult) },
                    onShareCodeShow = { sheet.onFieldSettings(it.fieldSharingCode) },
                    onNoteSelect = { sheet.onOpenLastNoteClick(it) },
                    onSourceRequest = { uuid, range -> sheet.onDateRangeClick(coroutineScope, uuid, range) },
                )
            }
        }

        // These are delegated to the sheet's Lazy values, so each view model is created on first
        // access rather than when Content starts.
        val cropsViewModel: CropsViewModel by sheet.cropsViewModelLazy
        val fieldsViewModel: FieldsViewModel by sheet.fieldsViewModelLazy

        // On selection, the picker clears its own flag before setting the edit dialog intent, so
        // the picker and the edit sheet are not shown together.
        if (showSelectCrops.value) {
            SelectCropsBottomSheetWithDataBase(
                fieldId,
                cropsViewModel = cropsViewModel,
                onDismiss = { showSelectCrops.value = false },
                onSelectedCrop = { cropId ->
                    showSelectCrops.value = false
                    editCropDialogIntent.value = ShowEditCropDialogIntent.ShowWithSelectedCropIntent(cropId)
                }
            )
        }

        // Only the EditFieldName branch shows a sheet. The others run one-off work inside an
        // effect, and AddNote clears the intent itself once the event is sent.
        when (val model = editFieldIntent.value) {
            is EditFieldIntent.ShowField -> {
                // The event and the dismiss run once while ShowField is current.
                LaunchedEffect(Unit) {
                    fieldsViewModel.sendShowFieldEvent(model)
                    sheet.dismiss()
                }
            }

            is EditFieldIntent.AddNote -> {
                // Sent once per tap: a send on each recomposition would open the editor again
                // from the editor itself.
                LaunchedEffect(model) {
                    fieldsViewModel.sendAddNoteToFieldEvent(model)
                    editFieldIntent.value = null
                }
            }

            is EditFieldIntent.EditFieldName -> {
                // Keyed on the intent, so the edit analytics event is sent once for each distinct
                // intent. The name sheet stays open until its dismiss callback clears
                // editFieldIntent.
                LaunchedEffect(model) {
                    sendFieldAnalytics(sheet, AnalyticsManager.FieldEvents.EDIT_FIELD, fieldDetailsState)
                }
                EditFieldNameBottomSheet(
                    model.fieldUuid,
                    model.name,
                    { editFieldIntent.value = null },
                    sheet.fieldDetailsViewModel
                )
            }

            is EditFieldIntent.DeleteFieldIntent -> {
                // The deletion is launched in the composition-wide scope rather than the effect's
                // own scope, so it is not cancelled if this branch leaves composition. It receives
                // deleteResult, which the delete snackbar block above reads.
                LaunchedEffect(Unit) {
                    coroutineScope.launch { deleteFieldWithState(deleteResult, sheet, model, translationsStateHolder) }
                }
            }

            null -> {

            }
        }

        // This is the second stage of the crop flow. Both sheets clear this intent on dismiss and
        // report chosen actions through editCropIntent.
        when (val model = editCropDialogIntent.value) {
            is ShowEditCropDialogIntent.ShowWithSelectedCropIntent -> {
                EditCropsBottomSheetWithSelectedCropWithDataBase(
                    fieldId,
                    model.itemUuid,
                    cropsViewModel,
                    { editCropDialogIntent.value = null },
                    { editCropIntent.value = it }
                )
            }

            ShowEditCropDialogIntent.ShowWithExistingCropsIntent -> {
                EditCropsBottomSheetWithExistingCropsWithDataBase(
                    fieldId,
                    cropsViewModel,
                    { editCropDialogIntent.value = null },
                    { editCropIntent.value = it }
                )
            }

            null -> {

            }
        }

        // Branches that show a picker or dialog keep the intent until dismissal or selection.
        // Branches that call the view model directly clear it in the same composition.
        when (val actionData = editCropIntent.value) {
            is EditCropIntent.EditCropDateIntent -> {
                // The dismiss callback clears the intent. onDateSelected passes both the original
                // intent and the picked value to sheet.changeCropData.
                CropDatePickerDialog(
                    actionData.currentDateInMillis,
                    { editCropIntent.value = null },
                    onDateSelected = {
                        sheet.changeCropData(actionData, it)
                    }
                )
            }

            is EditCropIntent.EditVarietyIntent -> {
                // The call runs in the composition body. Clearing the intent straight after means
                // the next recomposition takes the null branch and the update is not repeated.
                cropsViewModel.updateItemVariety(actionData)
                editCropIntent.value = null
            }

            is EditCropIntent.AddSelectedCropIntent -> {
                // Same pattern as the variety update: the crop is added once, and the intent is
                // reset at once.
                cropsViewModel.addItem(actionData.selectedCropUuid)
                editCropIntent.value = null
            }

            is EditCropIntent.EditCropModelIntent -> {
                // The picker also receives the uuid of the crop being replaced. A selection hands
                // the old intent and the new crop to changeCropModel and closes the picker.
                SelectCropsBottomSheetWithDataBase(
                    fieldId,
                    actionData.currentCrop.cropUuid,
                    cropsViewModel,
                    { editCropIntent.value = null },
                    onSelectedCrop = {
                        sheet.changeCropModel(actionData, it)
                        editCropIntent.value = null
                    }
                )
            }

            // AddCropIntent is a single object, so it is matched without "is". This picker gets no
            // current crop uuid, and its selection goes to sheet.addCrop.
            EditCropIntent.AddCropIntent -> {
                SelectCropsBottomSheetWithDataBase(
                    fieldId,
                    onSelectedCrop = {
                        sheet.addCrop(it)
                        editCropIntent.value = null
                    },
                    cropsViewModel = cropsViewModel,
                    onDismiss = { editCropIntent.value = null }
                )
            }

            is EditCropIntent.DeleteCropIntent -> {
                // The removal is called directly, and the intent is cleared in the same pass so
                // that it is not removed again on recomposition.
                cropsViewModel.removeIssueItem(actionData.itemUuid)
                editCropIntent.value = null
            }

            null -> {

            }
        }
    }
}
