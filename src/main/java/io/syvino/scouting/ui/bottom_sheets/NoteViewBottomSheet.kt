/*
 * Shows one note's details in a fully expanded bottom sheet whose content is drawn with Compose.
 * The note uuid comes from the fragment arguments. The activity-scoped view model supplies a state
 * flow for that uuid plus translations, and the screen reports taps back through callbacks and an
 * intent handler. Delete and share requests write into two result states held by the composition,
 * and the sheet draws a progress or error snackbar over the screen for each. A successful delete
 * starts a local data upload and closes the sheet, while a successful share only clears its state.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.composables.DragBox
import io.syvino.scouting.ui.composables.ErrorSnackbar
import io.syvino.scouting.ui.composables.ProcessSnackbar
import io.syvino.scouting.ui.note.NoteViewScreen
import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.ui.viewModels.states.notes.NoteViewScreenState
import io.syvino.scouting.utils.WorkerUtils

/**
 * Hilt entry point; the class extends the Hilt-generated base, as the annotation requires when the
 * Gradle plugin does not rewrite the superclass.
 */
@AndroidEntryPoint
class NoteViewBottomSheet : Hilt_NoteViewBottomSheet() {

    /**
     * Scoped to the host activity, so the note state, image loading and selected-field output are
     * shared with that activity. It is internal so the action classes in this package can reach it
     * through the sheet.
     */
    internal val viewModel by activityViewModels<NotesViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        // Opens straight into the expanded state instead of the default collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_compose, container, false)
        // A missing NOTE_UUID argument fails fast with IllegalArgumentException before any content
        // is set.
        val noteUuid = arguments?.getString("NOTE_UUID")
            ?: throw IllegalArgumentException("field uuid is null")
        view.findViewById<ComposeView>(R.id.compose_view).apply {
            setContent {
                AppTheme(false) {
                    // Keyed on the uuid, so the state flow is fetched once per note rather than on
                    // every recomposition.
                    val noteDetailsState = remember(noteUuid) {
                        viewModel.getNoteDetailsScreenState(noteUuid)
                    }.collectAsStateWithLifecycle()
                    val screenTranslations = viewModel.viewNoteTranslations.collectAsStateWithLifecycle()
                    // Delete and share each keep their own result state, so a share error cannot
                    // hide a pending delete. Both start as null, meaning nothing to show, and last
                    // only as long as this composition.
                    val deleteSaveApiResultState =
                        remember { mutableStateOf<SaveApiResultState?>(null) }
                    val shareSaveApiResultState =
                        remember { mutableStateOf<SaveApiResultState?>(null) }
                    val noteDetailsStateValue = noteDetailsState.value
                    // Restarts on every new screen state. For a Success whose noteMapState has no
                    // updateImage, it asks the view model to load the image from the source URL;
                    // any other state does nothing.
                    LaunchedEffect(noteDetailsStateValue) {
                        when (val screenState = noteDetailsState.value) {
                            is NoteViewScreenState.Success -> {
                                if (screenState.noteMapState.updateImage == null) {
                                    viewModel.loadImage(
                                        screenState.noteMapState.imageSourceModel.imageUrl.value
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                    // Fills the sheet with the theme background, clipped to the large shape.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(MaterialTheme.shapes.large)
                            .background(
                                MaterialTheme.colorScheme.background,
                                MaterialTheme.shapes.large
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        DragBox()
                        // Later children of this Box draw above earlier ones, so the snackbars
                        // below sit over the top of the note screen.
                        Box(contentAlignment = Alignment.TopStart) {
                            // Keyed on whether the state is Success, so OPEN_NOTE is logged when
                            // the note becomes Success, not again for each new Success value.
                            // Non-Success states log nothing.
                            LaunchedEffect(noteUuid, noteDetailsStateValue is NoteViewScreenState.Success) {
                                when (noteDetailsStateValue) {
                                    is NoteViewScreenState.Success -> {
                                        // Built only from a Success state; these values feed the
                                        // OPEN_NOTE event below.
                                        val logParams = AnalyticsManager.NoteLogParams(
                                            noteDetailsStateValue.crossRefUuid,
                                            noteDetailsStateValue.noteUuid,
                                            noteDetailsStateValue.noteText,
                                            noteDetailsStateValue.noteImages.size,
                                            noteDetailsStateValue.noteIssues.map { it.issueType }
                                        )
                                        // The season filter, workspace and role are read from the
                                        // preference manager at the moment the note becomes
                                        // Success.
                                        val notesViewModel = this@NoteViewBottomSheet.viewModel
                                        val prefManager = notesViewModel.prefManager
                                        val mainParams = AnalyticsManager.MainParams(
                                            logParams.crossRefUuid,
                                            prefManager.selectedSeasonFilterId,
                                            prefManager.selectedWorkspaceId,
                                            prefManager.selectedWorkspaceRoleId
                                        )
                                        // The image count is the list size, and issues are reduced
                                        // to their types. For a note with 3 images and 2 issues,
                                        // the event carries 3 and a two-item type list.
                                        notesViewModel.logNotesEvent(
                                            logParams.imagesCount,
                                            mainParams,
                                            AnalyticsManager.NotesEvents.OPEN_NOTE,
                                            logParams.noteUuid,
                                            logParams.noteText,
                                            logParams.issues,
                                        )
                                    }
                                    else -> {}
                                }
                            }
                            // Bound to this composition, so a delete or share request already
                            // launched is cancelled if the sheet's content is disposed.
                            val scope = rememberCoroutineScope()
                            // Sends the tapped field's cross-reference uuid, then dismisses the
                            // sheet; onClose only dismisses it.
                            val onSheetDismiss: (Any?) -> Unit = {
                                viewModel.sendSelectedField(it as String)
                                dismiss()
                            }
                            // Delete and share requests run in the composition scope and report their progress through the result states
                            val intentHandler = SheetIntentHandler.NoteViewIntentHandler(
                                scope,
                                this@NoteViewBottomSheet,
                                deleteSaveApiResultState,
                                shareSaveApiResultState,
                                screenTranslations
                            )
                            val onClose: () -> Unit = { dismiss() }
                            // Gets the current translations and state value on each recomposition,
                            // so the screen redraws whenever either flow emits.
                            NoteViewScreen(
                                screenTranslations.value,
                                noteDetailsState.value,
                                onSheetDismiss,
                                intentHandler,
                                onClose,
                            )
                            // Null draws nothing. Error and processing show an inset snackbar, and
                            // success ends the sheet.
                            when (val saveApiResultState = deleteSaveApiResultState.value) {
                                is SaveApiResultState.SaveError -> {
                                    Box(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = 54.dp,
                                                vertical = Padding.Medium
                                            ),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // Remembered so the snackbar gets the same lambda across
                                        // recompositions. Tapping Ok sets the delete state back to
                                        // null, which removes the snackbar.
                                        val resetSaveApiResultAction: () -> Unit =
                                            remember {
                                                {
                                                    deleteSaveApiResultState.value = null
                                                }
                                            }
                                        ErrorSnackbar(
                                            buttonMessage = "Ok",
                                            message = saveApiResultState.errorMessage,
                                            onClick = resetSaveApiResultAction,
                                        )
                                    }
                                }

                                SaveApiResultState.SaveProcessing -> {
                                    Box(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = 54.dp,
                                                vertical = Padding.Medium
                                            ),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // Uses a fixed English label, while the share progress
                                        // below uses translated text.
                                        ProcessSnackbar("Deletion processing")
                                    }
                                }

                                SaveApiResultState.SaveSuccess -> {
                                    // Keyed on Unit, so it runs once for as long as the Success
                                    // branch stays composed. It starts the local data upload with
                                    // the ComposeView's context and then dismisses the sheet.
                                    LaunchedEffect(Unit) {
                                        WorkerUtils.runLocalDataUpload(this@apply.context)
                                        this@NoteViewBottomSheet.dismiss()
                                    }
                                }

                                null -> {}
                            }
                            // Share errors and progress use the same inset and snackbars as
                            // delete.
                            when (val saveApiResultState = shareSaveApiResultState.value) {
                                is SaveApiResultState.SaveError -> {
                                    Box(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = 54.dp,
                                                vertical = Padding.Medium
                                            ),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        val resetSaveApiResultAction: () -> Unit =
                                            remember {
                                                {
                                                    // Clearing the share state to null removes this
                                                    // snackbar and leaves the delete state untouched.
                                                    shareSaveApiResultState.value = null
                                                }
                                            }
                                        ErrorSnackbar(
                                            buttonMessage = "Ok",
                                            message = saveApiResultState.errorMessage,
                                            onClick = resetSaveApiResultAction,
                                        )
                                    }
                                }

                                SaveApiResultState.SaveProcessing -> {
                                    Box(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = 54.dp,
                                                vertical = Padding.Medium
                                            ),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // The loader text comes from the translations, so it
                                        // follows the current language.
                                        ProcessSnackbar(screenTranslations.value.noteShareLoader)
                                    }
                                }

                                SaveApiResultState.SaveSuccess -> {
                                    // The action has already passed the link to the share utility,
                                    // so success only resets the state to null. The write happens
                                    // during composition and leads to a recomposition into the
                                    // null branch.
                                    shareSaveApiResultState.value = null
                                }

                                null -> {}
                            }
                        }
                    }
                }
            }
        }
        return view
    }

    companion object
}
