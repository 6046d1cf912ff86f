/*
 * Shows a bottom sheet for creating or editing a note and opens the smaller sheets, pickers and
 * permission prompts it needs. Two public entry points forward to one private composable, which
 * sets up the view model once, collects the screen state and renders EditNoteScreen. User actions
 * from the screen are stored as a pending EditNoteIntent, and issue actions as a pending
 * EditIssueIntent. The `when` blocks at the end read these values: most branches either show a
 * sub-sheet until it clears the value, or act at once and reset it. Saving moves saveApiState
 * through processing, error or success, and success starts a local data upload and dismisses the
 * sheet with refresh requested.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import io.syvino.scouting.R
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.composables.CustomBottomSheet
import io.syvino.scouting.ui.composables.CustomBottomSheetState
import io.syvino.scouting.ui.composables.ErrorSnackbar
import io.syvino.scouting.ui.composables.ProcessSnackbar
import io.syvino.scouting.ui.note.EditNoteScreen
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.updateIssueItemType
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.intent.EditNoteIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState
import io.syvino.scouting.ui.viewModels.states.notes.UriImage
import io.syvino.scouting.utils.Utils
import io.syvino.scouting.utils.WorkerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Create entry point: passes a centroid and a cross-ref uuid and leaves noteUuid at its null
 * default, so only initCreateNote can run.
 */
@Composable
fun CreateNoteBottomSheet(
    sheetState: CustomBottomSheetState,
    noteViewModel: NotesViewModel,
    centroid: Centroid?,
    crossRefUuid: String,
    onDismiss: (refreshCluster: Boolean) -> Unit,
    onShowImageViewer: (intent: EditNoteIntent) -> Unit,
) {
    EditNoteBottomSheet(
        sheetState = sheetState,
        noteViewModel = noteViewModel,
        centroid = centroid,
        crossRefModelUuid = crossRefUuid,
        onDismiss = onDismiss,
        onShowImageViewerAction = onShowImageViewer
    )
}

/**
 * Edit entry point: passes null for the centroid and the cross-ref uuid, so only initEditNote runs
 * for the given noteUuid.
 */
@Composable
fun EditNoteBottomSheet(
    sheetState: CustomBottomSheetState,
    noteViewModel: NotesViewModel,
    noteUuid: String,
    onDismiss: (refreshCluster: Boolean) -> Unit,
    onShowImageViewer: (intent: EditNoteIntent) -> Unit,
) {
    EditNoteBottomSheet(
        sheetState = sheetState,
        noteViewModel = noteViewModel,
        noteUuid = noteUuid,
        centroid = null,
        crossRefModelUuid = null,
        onDismiss = onDismiss,
        onShowImageViewerAction = onShowImageViewer
    )
}

/**
 * Shared implementation for both entry points; the flow is described in the file overview.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun EditNoteBottomSheet(
    sheetState: CustomBottomSheetState,
    noteViewModel: NotesViewModel,
    noteUuid: String? = null,
    centroid: Centroid?,
    crossRefModelUuid: String?,
    onDismiss: (refreshCluster: Boolean) -> Unit,
    onShowImageViewerAction: (intent: EditNoteIntent) -> Unit,
) {

    // Keyed on Unit, so this runs once each time the sheet enters composition. The view model is
    // only initialised while editNoteStateFlow is still null, so note state that is already loaded
    // is not replaced. Both init calls would run if noteUuid, centroid and crossRefModelUuid were
    // all non-null, but neither public entry point passes that mix.
    LaunchedEffect (Unit) {
        sheetState.show()
        if (noteViewModel.editNoteStateFlow.value == null) {
            noteUuid?.let {
                noteViewModel.initEditNote(noteUuid = it)
            }

            centroid?.let {
                crossRefModelUuid?.let {
                    noteViewModel.initCreateNote(
                        centroid = centroid,
                        cropFieldStatisticDetailUuid = crossRefModelUuid,
                    )
                }
            }
        }
    }


    // Nullable; the sheet body stays empty until the view model has produced a screen state.
    val state by noteViewModel.editNoteScreenState.collectAsStateWithLifecycle()
    val translations by noteViewModel.editNoteTranslations.collectAsStateWithLifecycle()
    // Null means no save feedback is shown; the when block below reads this value.
    val saveApiState = remember { mutableStateOf<SaveApiResultState?>(null) }
    val mSnackbarHostState = remember { SnackbarHostState() }

    // Pending edit-note intent
    val fieldSelectModalState = remember {
        mutableStateOf<EditNoteIntent?>(null)
    }

    // Pending issue intent
    val issueIntentState = remember {
        mutableStateOf<EditIssueIntent?>(null)
    }

    val showNoteColorBottomSheet = remember {
        mutableStateOf(false)
    }

    // Issue type chosen for a new issue
    val selectIssueBottomSheetState =
        remember { mutableStateOf<IssueTypeState?>(null) }

    // Image take/store tmp state
    val imageTakeAndroidUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val context = LocalContext.current

    // Image Camera launcher
    val takePictureContract = ActivityResultContracts.TakePicture()

    // TakePicture writes the photo into the URI given to launch and returns only a boolean. The
    // URI is therefore read back from the saveable state, and it is cleared on success and on
    // cancel alike.
    val launcher = rememberLauncherForActivityResult(contract = takePictureContract,
        onResult = { success ->
            if (success) {
                imageTakeAndroidUri.value?.let {
                    noteViewModel.addNoteImage(
                        UriImage(
                            imageUuid = UUID.randomUUID().toString(),
                            id = -1,
                            uri = it
                        )
                    )
                }
            }
            // clear old state anyway
            imageTakeAndroidUri.value = null
        }
    )

    // Bound to this composition, so coroutines launched here, including a running saveNote, are
    // cancelled when the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Image Gallery Launcher
    val photoPickerLauncher = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 10)

    // Accepts up to 10 images. A cancelled picker returns an empty list, so nothing is added. Each
    // URI gets a fresh random imageUuid and id -1, the same as a camera image.
    val launcherPickGallery = rememberLauncherForActivityResult(
        contract = photoPickerLauncher,
        onResult = { maybeUris ->
            coroutineScope.launch {
                maybeUris.forEach { uri ->
                    val newImageUri = UriImage(
                        imageUuid = UUID.randomUUID().toString(),
                        id = -1,
                        uri = uri
                    )

                    noteViewModel.addNoteImage(newImageUri)
                }
            }
        }
    )



    // Dismissing through the sheet itself reports refreshCluster = false; only a successful save
    // reports true.
    CustomBottomSheet(expanded = false, state = sheetState, onDismiss = { onDismiss(false) }) {

        val screenState = state
        if (screenState != null) {
            Box(
                contentAlignment = Alignment.TopCenter
            ) {
                Box(
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // The trailing lambda stores each screen intent in fieldSelectModalState,
                    // where the `when` further down handles it.
                    EditNoteScreen(
                        translations = translations,
                        state = screenState,
                        onDismiss = {
                            onDismiss(false)
                        },
                        onSaveCallback = {
                            coroutineScope.launch {
                                // Set before the suspend call so the processing snackbar stays
                                // visible while saveNote runs.
                                saveApiState.value = SaveApiResultState.SaveProcessing
                                val result = noteViewModel.saveNote()
                                result.onFailure {
                                    val exception = it as Exception
                                    // Falls back to a fixed message when the exception has no
                                    // message.
                                    saveApiState.value = SaveApiResultState.SaveError(
                                        exception.message ?: "Note editing error"
                                    )
                                }
                                result.onSuccess {
                                    saveApiState.value = SaveApiResultState.SaveSuccess
                                }
                            }
                        },
                    ) { intent ->
                        fieldSelectModalState.value = intent
                    }

                    SnackbarHost(
                        hostState = mSnackbarHostState,
                        modifier = Modifier
                            .padding(
                                start = Padding.Large,
                                end = Padding.Large,
                                bottom = Padding.XLarge
                            )
                    )
                }

                // Only one feedback element is shown at a time, chosen by the current save result.
                when(val isError = saveApiState.value) {
                    is SaveApiResultState.SaveError -> Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .padding(horizontal = 54.dp)
                    ) {
                        // Pressing Ok resets the state to null, which hides the snackbar and
                        // leaves the form ready to save again.
                        ErrorSnackbar(
                            buttonMessage = "Ok",
                            message = isError.errorMessage,
                            onClick = {
                                saveApiState.value = null
                            },
                        )
                    }

                    SaveApiResultState.SaveProcessing -> Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .padding(horizontal = 54.dp)
                    ) {
                        ProcessSnackbar(message = "Save processing")
                    }

                    SaveApiResultState.SaveSuccess -> {
                        // Inside a LaunchedEffect so that the upload and the dismissal run once
                        // while SaveSuccess stays in composition, instead of on every
                        // recomposition. Passing true asks the caller to refresh.
                        LaunchedEffect(Unit) {
                            WorkerUtils.runLocalDataUpload(context)
                            onDismiss(true)
                        }
                    }

                    else -> {
                        // Others -> nothing to show
                    }
                }
            }
        }
    }


    // Add modal bottom sheet for type selected
    val issueType = selectIssueBottomSheetState.value
    // Opened after a type is picked in SelectIssueBottomSheet. The issue it produces is sent to
    // issueIntentState for handling below.
    if (issueType != null) {
        CreateIssueBottomSheet(
            state = issueType,
            onDismiss = { selectIssueBottomSheetState.value = null },
            onEditIssue = { issueIntentState.value = it },
            notesViewModel = noteViewModel
        )
    }


    // Create issue without a preselected type
    if (showNoteColorBottomSheet.value) {
        // The same sheet without a preselected type, opened by an EditIssues intent whose
        // withSelecting is false.
        CreateIssueBottomSheet(
            onDismiss = { showNoteColorBottomSheet.value = false },
            onEditIssue = { issueIntentState.value = it },
            notesViewModel = noteViewModel
        )
    }


    // Edit Note screen intents
    when (val intent = fieldSelectModalState.value) {
        is EditNoteIntent.EditField -> SelectFieldBottomSheet(
            onDismiss = { fieldSelectModalState.value = null  },
            onSelectedField = { crossRefUuid ->
                // The note moves to the picked field, then the modal is reset
                noteViewModel.updateNoteField(crossRefUuid)
                fieldSelectModalState.value = null
            },
            fieldId = intent.crossRefUuid,
            notesViewModel = noteViewModel
        )

        is EditNoteIntent.EditColor -> {
            // Copies the current note state with the new colour. If no note state is loaded,
            // nothing happens.
            noteViewModel.editNoteStateFlow.value?.let {
                noteViewModel.editNoteStateFlow.value = it.copy(noteColor = intent.noteColor)
            }
        }

        is EditNoteIntent.EditText -> {
            // Same pattern as the colour branch, replacing only noteText.
            noteViewModel.editNoteStateFlow.value?.let {
                noteViewModel.editNoteStateFlow.value = it.copy(noteText = intent.updatedText)
            }
        }

        is EditNoteIntent.EditIssues -> {

            // With selecting, a type chosen in SelectIssueBottomSheet goes into
            // selectIssueBottomSheetState, which opens the typed CreateIssueBottomSheet above.
            if (intent.withSelecting) {
                SelectIssueBottomSheet(
                    onDismiss = { fieldSelectModalState.value = null },
                    onSelectNewIssueAction = { state ->
                        selectIssueBottomSheetState.value = state
                    },
                    noteViewModel = noteViewModel
                )
            } else {
                // The flag is set and the intent cleared in the same pass, so the untyped create
                // sheet opens once and this branch does not run again.
                showNoteColorBottomSheet.value = true
                fieldSelectModalState.value = null
            }


        }

        EditNoteIntent.EditCamera -> {
            // Keeps the permission state across recompositions while the EditCamera intent is
            // pending.
            val cameraPermissionState = rememberPermissionState(android.Manifest.permission.CAMERA)

            when (cameraPermissionState.status) {
                PermissionStatus.Granted -> {
                    // Creates the temp image URI and stores it before launching, so the camera
                    // result callback can find it. A null URI shows the translated camera error
                    // instead. Either way the intent is cleared afterwards.
                    LaunchedEffect(Unit) {
                        val newImageAndroidUri = noteViewModel.imageManager.createCameraTempImage()
                        imageTakeAndroidUri.value = newImageAndroidUri
                        if (newImageAndroidUri != null) {
                            launcher.launch(newImageAndroidUri)
                        } else {
                            Toast.makeText(
                                context,
                                translations.cameraError,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        fieldSelectModalState.value = null
                    }
                }

                is PermissionStatus.Denied -> {
                    // Rationale
                    if (cameraPermissionState.status.shouldShowRationale) {
                        // When a rationale is due, a snackbar explains it and offers to open app
                        // settings, and the intent is cleared so the snackbar is not requested
                        // again.
                        showPermissionSnackbar(
                            context = context,
                            snackbarHostState = mSnackbarHostState,
                            message = stringResource(id = R.string.camera_rationale),
                            actionLabel = stringResource(id = R.string.fix_it),
                        )

                        fieldSelectModalState.value = null
                    } else {
                        // Launch immediately
                        LaunchedEffect(Unit) {
                            // The intent is not cleared here. If the user grants the permission,
                            // the status becomes Granted on the next recomposition and the Granted
                            // branch above opens the camera.
                            cameraPermissionState.launchPermissionRequest()
                        }
                    }


                }
            }

        }

        EditNoteIntent.EditGallery -> {
            // Limits the picker to images. The result arrives later in launcherPickGallery, so
            // clearing the intent right away does not lose it.
            launcherPickGallery.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
            fieldSelectModalState.value = null
        }

        is EditNoteIntent.ShowImageViewer -> {
            // The caller shows the viewer, and the intent is cleared so it is only forwarded once.
            onShowImageViewerAction(intent)
            fieldSelectModalState.value = null
        }

        is EditNoteIntent.RemoveImage -> {
            // Removes the image by its uuid, the same uuid given to camera and gallery images when
            // they were added.
            noteViewModel.removeNoteImage(imageUuid = intent.imageUuid)
            fieldSelectModalState.value = null
        }
        else -> { /* Do nothing */ }
    }

    // Edit / create Issue intents
    when (val issueIntent = issueIntentState.value) {
        is EditIssueIntent.EditIssueTextIntent -> {
            // Blank text is stored as null; for example "  " becomes null, while " a " is kept
            // unchanged.
            val newText = if (issueIntent.updatedText.isNotBlank()) issueIntent.updatedText else null
            // Replaces only the item whose issueUuid matches itemId and keeps the order of the
            // list.
            noteViewModel.createIssuesFlow.update { state ->
                state.map { item ->
                    if (item.issueUuid == issueIntent.itemId) {
                        return@map item.copy(issueText = newText)
                    }

                    return@map item
                }
            }

            issueIntentState.value = null // Reset state
        }

        // The chosen type is passed to addIssue, and the intent is cleared, which closes this
        // sheet.
        EditIssueIntent.AddIssueIntent -> {
            // Add new issue
            SelectIssueBottomSheet(
                onDismiss = { issueIntentState.value = null },
                onSelectNewIssueAction = { issueType ->
                    noteViewModel.addIssue(issueType)
                    issueIntentState.value = null
                },
                noteViewModel = noteViewModel
            )
        }
        is EditIssueIntent.DeleteIssueIntent -> {
            // Delete from state
            noteViewModel.createIssuesFlow.update { state ->
                state.filterNot {
                    // filterNot removes every item with a matching uuid; if none match, the list
                    // is unchanged.
                    it.issueUuid == issueIntent.itemId
                }.toList()
            }

            issueIntentState.value = null // Reset state
        }
        is EditIssueIntent.EditSelectedIssueIntent -> {
            // The chosen type is applied together with the original intent. Here only onDismiss
            // clears the intent, so the sheet stays open after a choice.
            SelectIssueBottomSheet(
                onDismiss = { issueIntentState.value = null },
                onSelectNewIssueAction = { state ->
                    noteViewModel.updateIssueItemType(state, issueIntent)
                },
                noteViewModel = noteViewModel
            )
        }

        else -> { }
    }
}

/**
 * Uses its own Main-thread scope, not tied to composition. showSnackbar suspends until the
 * snackbar is dismissed or its action is pressed, and only ActionPerformed opens the app settings
 * screen.
 */
fun showPermissionSnackbar(
    context: Context,
    snackbarHostState: SnackbarHostState,
    message: String,
    actionLabel: String,
) {
    CoroutineScope(Dispatchers.Main).launch {
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Long
        )
        if (result == SnackbarResult.ActionPerformed) {
            Utils.openAppSettings(context)
        }
    }
}
