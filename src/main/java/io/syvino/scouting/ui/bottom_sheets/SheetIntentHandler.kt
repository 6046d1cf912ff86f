/*
 * Turns crop-prediction and note-view intents into UI side effects. WithShare writes the chosen
 * field's data into caller-owned Compose state holders, which the screens observing them react to.
 * NoteViewIntentHandler hands each note intent to a coroutine action, the sheet's view model, the
 * share helper or navigation. Neither handler keeps state of its own beyond the holders and
 * objects passed to its constructor.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import io.syvino.scouting.ui.viewModels.intent.PredictionCropIntent
import io.syvino.scouting.ui.viewModels.intent.ShowEditCropDialogIntent
import io.syvino.scouting.ui.viewModels.intent.ViewNoteIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.ui.viewModels.states.notes.NavigateImageViewerFragment
import io.syvino.scouting.ui.viewModels.translations.ViewNoteTranslations
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Extending the function type lets any handler be passed wherever a plain (PredictionCropIntent)
 * -> Unit callback is expected.
 */
interface SheetIntentHandler: (PredictionCropIntent) -> Unit {

    class WithShare(
        private val nameState: MutableState<String?>,
        private val fieldUuidState: MutableState<String?>,
        private val scope: MutableState<com.mapbox.geojson.Point?>,
        private val sheet: MutableState<ShowEditCropDialogIntent?>,
        private val shareState: MutableState<Boolean>) : SheetIntentHandler {

        override fun invoke(intent: PredictionCropIntent) {
            when (intent) {
                is PredictionCropIntent.PredictionExistCropIntent -> {
                    val show = ShowEditCropDialogIntent.ShowWithExistingCropsIntent
                    // The name comes from the first crop item only, so an empty cropInfoItems list
                    // throws IndexOutOfBoundsException here.
                    nameState.value = intent.field.cropInfoListState.cropInfoItems[0].name
                    fieldUuidState.value = intent.field.fieldUUID
                    scope.value = intent.field.centroid.toPoint()
                    sheet.value = show
                }
                is PredictionCropIntent.PredictionOtherCropIntent -> {
                    // No sheet value is written in this branch, so any sheet value from an earlier
                    // intent stays as it was; only the share flag is raised.
                    scope.value = intent.field.centroid.toPoint()
                    fieldUuidState.value = intent.field.fieldUUID
                    shareState.value = true
                }
                is PredictionCropIntent.PredictionSelectedCropIntent -> {
                    val show = ShowEditCropDialogIntent.ShowWithSelectedCropIntent(intent.itemUuid)
                    sheet.value = show
                    // nameState receives the item uuid here, not a display name as in the
                    // existing-crop branch.
                    nameState.value = intent.itemUuid
                    fieldUuidState.value = intent.field.fieldUUID
                    scope.value = intent.field.centroid.toPoint()
                }
            }
        }
    }

    /**
     * Implements the plain (ViewNoteIntent) -> Unit type rather than SheetIntentHandler, so it is
     * not interchangeable with WithShare.
     */
    class NoteViewIntentHandler(
        private val scope: CoroutineScope,
        private val sheet: NoteViewBottomSheet,
        private val nameState: MutableState<SaveApiResultState?>,
        private val fieldUuidState: MutableState<SaveApiResultState?>,
        private val shareState: State<ViewNoteTranslations>) : (ViewNoteIntent) -> Unit {

        /**
         * DeleteNote and CreateShareNote run as new coroutines in scope; every other branch runs
         * synchronously on the caller's thread.
         */
        override fun invoke(intent: ViewNoteIntent) {
            when (intent) {
                is ViewNoteIntent.DeleteNote ->
                    scope.launch { DeleteNoteAction(nameState, sheet, intent)() }
                is ViewNoteIntent.EditNote -> {
                    sheet.viewModel.sendSelectedNote(intent.noteUuid)
                    // The sheet is dismissed only after the selected note uuid has been handed to
                    // the view model.
                    sheet.dismiss()
                }
                is ViewNoteIntent.ShowShareNote ->
                    // Public link of a shared note, built from its share code
                    Utils.shareText(sheet.requireContext(), String.format("https://notes.example/note/%s/", intent.shareCode))
                is ViewNoteIntent.CreateShareNote ->
                    scope.launch { CreateShareNoteAction(fieldUuidState, sheet, intent, shareState)() }
                is ViewNoteIntent.ShowImageViewer ->
                    sheet.findNavController()
                        .navigate(NavigateImageViewerFragment.toImageViewWithId(intent.noteUuid, intent.selectedIndex))
            }
        }
    }

}
