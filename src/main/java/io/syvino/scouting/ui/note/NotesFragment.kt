/*
 * Shows the notes screen as Compose content inside a fragment, driven by NotesViewModel and
 * FieldsViewModel, both scoped to the host activity. onCreateView collects the screen state and
 * translations and passes them to NotesScreen, which picks an error, loading or data layout. Only
 * the data layout starts the collectors that turn view-model event flows into bottom sheets or
 * navigation, so those events are handled here only while the state is Success. The same layout
 * enqueues a uniquely named image-loading job when the season or the notes list changes and notes
 * exist.
 */
package io.syvino.scouting.ui.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet
import io.syvino.scouting.ui.bottom_sheets.NoteViewBottomSheet
import io.syvino.scouting.ui.composables.AddNoteButton
import io.syvino.scouting.ui.composables.ErrorBox
import io.syvino.scouting.ui.composables.SeasonGroupFilterSelector
import io.syvino.scouting.ui.lazyLists.NotesExtendedList
import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.FieldsViewModel
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.NotesScreenState
import io.syvino.scouting.ui.viewModels.translations.NotesTranslations
import io.syvino.scouting.workers.ImageLoaderWorker

/**
 * Hilt injects this fragment through the generated Hilt_NotesFragment base class, which is why it
 * extends that class rather than Fragment directly.
 */
@AndroidEntryPoint
class NotesFragment : Hilt_NotesFragment() {

    /**
     * activityViewModels scopes both view models to the host activity, so they outlive this
     * fragment's view and are the same instances any other fragment of that activity gets for the
     * same types.
     */
    val notesViewModelLazy : NotesViewModel by activityViewModels()
    val fieldsViewModelLazy : FieldsViewModel by activityViewModels()


    /**
     * Root layout: the top bar stays in place for every state, and only the area under it is
     * swapped. The app bar gets an empty lambda as its second argument, so that callback does
     * nothing on this screen.
     */
    @Composable
    fun NotesScreen(translations: NotesTranslations, notesScreenState: NotesScreenState) {
        Scaffold(
            modifier = Modifier.fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            topBar = { NotesAppBar(translations.notesTitle, {}) }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Switching away from Success removes NotesScreenWithData from composition and
                // cancels its LaunchedEffect collectors; they start again when Success returns.
                when (notesScreenState) {
                    is NotesScreenState.Error -> NotesScreenError(notesScreenState.errorCode)
                    NotesScreenState.Loading -> NotesScreenLoading()
                    is NotesScreenState.Success -> NotesScreenWithData(translations, notesScreenState)

                }
            }
        }
    }

    @Composable
    fun NotesScreenError(errorCode: Int) {
        ErrorBox(errorCode)
    }

    @Composable
    fun NotesScreenLoading() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /**
     * Besides drawing the filter bar and the list or placeholders, this composable owns the event
     * collectors and the image-loader triggers, so their lifetime is tied to the Success state
     * being shown.
     */
    @Composable
    fun NotesScreenWithData(translations: NotesTranslations, notesScreenState: NotesScreenState.Success) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxSize()
        ) {

// Observe the event stream from the ViewModel
            LaunchedEffect(key1 = Unit) {
                // The tag lookup keeps a second field sheet from stacking on one that is already
                // open, including a sheet the child fragment manager restored after the view was
                // recreated.
                notesViewModelLazy.editEventsFlow.collect { crossRefUuid ->
                    if (childFragmentManager.findFragmentByTag("FieldViewBottomSheet") == null) {
                        val args = bundleOf("CROSS_REF_UUID" to crossRefUuid)
                        val fieldSheetFragment = FieldViewBottomSheet().apply {
                            arguments = args
                        }
                        fieldSheetFragment.show(childFragmentManager, "FieldViewBottomSheet")
                    }
                }
            }



            // Each field emitted here opens the map destination for that field's crossRefUuid
            // through the Safe Args action.
            LaunchedEffect(key1 = Unit) {
                fieldsViewModelLazy.showFieldEventsFlow.collect { field ->
                    val action = NotesFragmentDirections.actionNavigationNotesToMap(field.crossRefUuid)
                    findNavController().navigate(action)
                }
            }
// Observe the events from the ViewModel
            LaunchedEffect(Unit) { // Use a stable key
                // Opens the shared add-notes graph in edit mode: only edit_note_state is filled,
                // and the add and map keys are sent as null so the destination can tell which mode
                // was requested.
                notesViewModelLazy.viewEventsFlow.collect { uuid ->
                    val bundle = bundleOf(
                        "add_note_state" to null,
                        "edit_note_state" to EditNoteArgumentState(uuid),
                        "map_note_state" to null,
                    )
                    findNavController().navigate(R.id.action_global_add_notes_navigation_v2, bundle)
                }
            }

            // On first composition this effect and the list effect below can both fire, and a
            // season change usually changes the list too. The KEEP policy in
            // enqueueOneTimeImageLoader stops this from producing duplicate jobs.
            LaunchedEffect(key1 = notesScreenState.selectedFilterState.seasonUuid) {
                // Run worker when the selected season changes, only if we have data to show
                if (notesScreenState.notesList.isNotEmpty()) {

                    enqueueOneTimeImageLoader()
                }
            }
            // The key is the list itself, so a recomposition with an equal list does not restart
            // the effect; only a changed list does.
            LaunchedEffect(notesScreenState.notesList) {
                // Run worker only if notes exist when the list changes
                if (notesScreenState.notesList.isNotEmpty()) {

                    enqueueOneTimeImageLoader()
                }
            }

            // Unit keeps the collector alive across recompositions, but it is started again each
            // time this composable re-enters composition.
            LaunchedEffect(Unit) { // Use Unit as the key to ensure it runs only once
                fieldsViewModelLazy.addNoteEventsFlow.collect { event ->
                    val point = event.point
                    // Both argument objects take longitude before latitude from the same point.
                    // The map state also carries the fixed value 14.5, and the note state carries
                    // the field's crossRefUuid.
                    val mapData = MapNotesArgumentState(
                        point.lng,
                        point.lat,
                        14.5,
                    )
                    val noteData = AddNoteArgumentState(
                        point.lng,
                        point.lat,
                        event.crossRefUuid
                    )
                    // Add mode is the mirror of the edit bundle above: add and map states are set
                    // and edit_note_state is null.
                    val bundle = bundleOf(
                        "add_note_state" to noteData,
                        "edit_note_state" to null,
                        "map_note_state" to mapData,
                    )
                    findNavController().navigate(R.id.action_global_add_notes_navigation_v2, bundle)
                }
            }


            // The filter bar shows the current group and season names. Its callback is a
            // NotesNavigationLambda built with 2, while the two add buttons below use 0 and 1, so
            // each caller is told apart by that integer.
            SeasonGroupFilterSelector(
                notesScreenState.selectedFilterState.groupName,
                notesScreenState.selectedFilterState.seasonName,
                NotesNavigationLambda(this@NotesFragment, 2)
            )

            Box(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = Padding.Large),
                contentAlignment = Alignment.BottomCenter
            ) {

   
                // Three outcomes: add disabled shows the no-fields placeholder whatever the list
                // holds; add enabled with notes shows the list; add enabled with no notes shows
                // the empty-list placeholder.
                if (notesScreenState.isAddNoteEnabled) {
                    if (notesScreenState.notesList.isNotEmpty()) {

                        // Tapping a note opens NoteViewBottomSheet with that note's UUID, using
                        // the same tag guard as the field sheet so repeated taps do not stack
                        // sheets.
                        NotesExtendedList(translations.noteEmptyPlaceholder, notesScreenState.notesList) { noteUuid ->
                            if (childFragmentManager.findFragmentByTag("NoteViewBottomSheet") == null) {
                                NoteViewBottomSheet().apply {
                                    arguments = bundleOf("NOTE_UUID" to noteUuid)
                                }.show(childFragmentManager, "NoteViewBottomSheet")
                            }
                        }
                        // Any role other than VIEWER may add notes, so viewers see the list with
                        // no add button.
                        if (notesScreenState.workspaceRoleEnum != RoleEnum.VIEWER) {
                            AddNoteButton(
                                modifier = Modifier.padding(bottom = Padding.XLarge),
                                title = translations.addNotes,
                                onClick = NotesNavigationLambda(this@NotesFragment, 0)
                            )
                        }
                    } else {

                        // This rounded card is the empty-list placeholder. It only offers the add
                        // button to non-viewers, built with 1 rather than the 0 used when notes
                        // exist.
                        Box(
                            modifier = Modifier.padding(vertical = Padding.Large)
                                .fillMaxSize()
                                .background(
                                    MaterialTheme.colorScheme.surfaceContainer,
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .padding(Padding.XXLarge),
                            contentAlignment = Alignment.Center
                        ) {


                            Column(
                                modifier = Modifier
                                    .padding(horizontal = Padding.XLarge)
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                Icon(

                                    painterResource(R.drawable.list_checkbox_empty),
                                    null,

                                    Modifier.size(32.dp),
                                    tint = MaterialTheme.colorScheme.tertiary
                                )


                                Spacer(Modifier.height(Padding.Small))

                                Text(
                                    text = translations.notesListEmptyPlaceHolder,
                                    color = MaterialTheme.colorScheme.secondary,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleMedium
                                )

                                if (notesScreenState.workspaceRoleEnum != RoleEnum.VIEWER) {
                                    Spacer(Modifier.height(Padding.XLarge))
                                    AddNoteButton(
                                        onClick = NotesNavigationLambda(
                                            this@NotesFragment,
                                            1
                                        ), title = translations.addNotes
                                    )
                                }
                            }

                        }
                    }
                    // Bottom spacing after the list or placeholder, added only in the add-enabled
                    // branch.
                    Spacer(modifier = Modifier.height(Padding.Large))
                } else {
                    // Shown when adding notes is disabled. It uses the no-fields text and never
                    // offers an add button, whatever the role.
                    Box(
                        modifier = Modifier.padding(vertical = Padding.Large)
                            .fillMaxSize()
                            .background(
                                MaterialTheme.colorScheme.surfaceContainer,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(Padding.XXLarge),
                        contentAlignment = Alignment.Center
                    ) {

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            Icon(

                                painterResource(R.drawable.list_checkbox_empty),
                                null,

                                Modifier.size(32.dp),
                                tint = MaterialTheme.colorScheme.tertiary
                            )


                            Spacer(Modifier.height(Padding.Small))

                            Text(
                                text = translations.notesListNoFieldsPlaceholder,
                                color = MaterialTheme.colorScheme.secondary,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleMedium
                            )

                            Spacer(Modifier.height(Padding.Small))

                        }

                    }
                }
            }

        }
    }

    /**
     * The fragment has no XML layout; its whole view is a ComposeView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing the composition when the fragment's view lifecycle is destroyed also
            // cancels every LaunchedEffect collector above, so none of them outlives the view it
            // navigates from.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme(false) {
                        // collectAsStateWithLifecycle collects only while the view lifecycle is at
                        // least STARTED, so state updates arriving in the background are applied
                        // once the screen is visible again.
                        val state by notesViewModelLazy.notesScreenState.collectAsStateWithLifecycle()
                        val translations by notesViewModelLazy.notesTranslations.collectAsStateWithLifecycle()
                        NotesScreen(translations, state)
                    }
                }

        }
    }


    /**
     * Asks WorkManager for one job under a fixed unique name, so repeated calls from both trigger
     * effects share it.
     */
    private fun enqueueOneTimeImageLoader() {
        val imageLoaderRequest= ImageLoaderWorker.createRequest()
        // With KEEP, a request made while work of that name is still enqueued or running is
        // dropped. A new job starts only after the previous one has finished.
        WorkManager.getInstance(requireContext())
            .enqueueUniqueWork(
                "OneTimeImageLoaderWork",
                ExistingWorkPolicy.KEEP, // REPLACE, APPEND, or KEEP are options
                imageLoaderRequest
            )
    }

}
