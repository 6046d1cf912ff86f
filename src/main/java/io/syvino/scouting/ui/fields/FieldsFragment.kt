/*
 * Shows a Compose screen, hosted in a fragment view, that lists the workspace's fields or shows a
 * loading, error or empty-list state. The three view-model state flows are collected in
 * onCreateView and passed into FieldsScreen, which chooses what to draw from the screen state.
 * User input goes out as FieldsScreenActions through viewModel.onAction, and effects started in
 * FieldsScreen collect the view model's action and event flows to navigate or to run helper
 * handlers. The navController field is set only in onViewCreated, and the add-note collector
 * relies on it.
 */
package io.syvino.scouting.ui.fields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.ui.composables.AddFieldButton
import io.syvino.scouting.ui.composables.ErrorBox
import io.syvino.scouting.ui.composables.LayerIndexButton
import io.syvino.scouting.ui.composables.SeasonGroupFilterSelector
import io.syvino.scouting.ui.lazyLists.FieldsNdviList
import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.FieldsViewModel
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsOptionsState
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenState
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenTranslations
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState

@AndroidEntryPoint
class FieldsFragment() : Fragment() {

    /**
     * activityViewModels scopes the instance to the host activity, so this fragment shares it with
     * other fragments of that activity and it outlives the fragment's view.
     */
    val viewModel: FieldsViewModel by activityViewModels()



    /**
     * Renders one of three content states under the app bar and starts the collectors that turn
     * view-model actions and events into navigation.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FieldsScreen(
        screenState: FieldsScreenState,
        translationsState: FieldsScreenTranslations,
        optionsMenuState: FieldsOptionsState
    ) {
        // Viewers get a null back handler, so the app bar is given no back action for that role;
        // every other role sends Back to the view model.
        val onBack = if (screenState.workSpaceRole != RoleEnum.VIEWER) {
            { viewModel.onAction(FieldsScreenActions.Back) }
        } else null
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            topBar = {
                FieldsAppBar(
                    optionsMenuState,
                    translationsState,
                    {},
                    onBack,
                    { option -> viewModel.onAction(FieldsScreenActions.FieldOptionSelected(option)) }
                )
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The state is matched by type, so a Success instance is smart-cast here and its
                // list and layer data can be read.
                when (screenState) {
                    is FieldsScreenState.Loading -> {
                        FieldsScreenLoading()
                    }

                    is FieldsScreenState.Error -> FieldsScreenError(screenState.errorCode)
                    is FieldsScreenState.Success -> {
                        FieldsScreenWithData(translationsState, screenState)

                        // The layer button is added only when there are fields. Because the Box
                        // aligns children to BottomCenter, it sits over the bottom of the list.
                        if (screenState.fieldsList.isNotEmpty()) {
                            LayerIndexButton(layerButtonState = screenState.layerButtonState) {
                                viewModel.onAction(FieldsScreenActions.TileLayerOpen)
                            }
                        }
                    }
                }
            }

            // With the Unit key the collector starts once when FieldsScreen enters composition and
            // is cancelled when it leaves, for example when the view's composition is disposed.
            // Each emitted action leads to a navigation or a helper call on this fragment.
            LaunchedEffect(Unit) {
                viewModel.screenActionsFlow.collect { action ->
                    when (action) {
                        // The map icon opens the map tab without a field to zoom to.
                        FieldsScreenActions.Back -> findNavController().navigate(
                            FieldsFragmentDirections.actionNavigationFieldsToMap()
                        )

                        is FieldsScreenActions.FieldOptionSelected ->
                            FieldsOptionHandler1(this@FieldsFragment)(action.option.type)

                        is FieldsScreenActions.FieldClicked ->
                            FieldsOptionHandler0(this@FieldsFragment)(action.crossRefUuid)

                        // The handler objects are built anew for each action and get this
                        // fragment, so they run against the current fragment instance.
                        FieldsScreenActions.TileLayerOpen -> FieldsFragmentAction3(this@FieldsFragment)()
                        FieldsScreenActions.SeasonGroupClicked -> FieldsFragmentAction2(this@FieldsFragment)()
                        FieldsScreenActions.AddFieldClicked -> FieldsFragmentAction1(this@FieldsFragment)()
                    }
                }
            }

            // Unlike Back, this passes the emitted crossRefUuid to the map destination.
            LaunchedEffect(Unit) {
                viewModel.showFieldEventsFlow.collect {
                    findNavController().navigate(
                        FieldsFragmentDirections.actionNavigationFieldsToMap(it.crossRefUuid)
                    )
                }
            }


            // This navigates through the navController field rather than findNavController(). The
            // safe call skips the navigation if the field is still null.
            LaunchedEffect(key1 = Unit) {
                viewModel.addNoteEventsFlow.collect { state ->
                    // Pin map center
                    val mapState = MapNotesArgumentState(
                        state.point.lng, state.point.lat, zoom = 14.5
                    )

                    // The note argument and the map argument get the same point, longitude first.
                    // The map argument adds a fixed zoom of 14.5.
                    val addNoteState =
                        AddNoteArgumentState(
                            state.point.lng, state.point.lat,
                            state.crossRefUuid
                        )
                    // The fourth argument passes the literal "FROM_FIELD" to the add-notes
                    // destination together with the two argument states.
                    navController?.navigate(
                        FieldsFragmentDirections.actionNavigationFieldsToAddNotesFragment(addNoteState, null, mapState, "FROM_FIELD")
                    )
                }
            }
        }
    }


    /**
     * Wraps ErrorBox so that the error branch matches the other state renderers.
     */
    @Composable
    fun FieldsScreenError(errorCode: Int) {
        ErrorBox(errorCode)
    }

    /**
     * Centers a spinner in the full area while the state is Loading.
     */
    @Composable
    fun FieldsScreenLoading() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * Draws the season/group selector above either the field list or an empty-list card.
     */
    @Composable
    fun FieldsScreenWithData(translationsState: FieldsScreenTranslations, screenState: FieldsScreenState.Success) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Both names come from the current filter selection. Tapping the selector sends
            // SeasonGroupClicked rather than changing the filter here.
            val seasonGroupName = screenState.selectedFilterState.groupName
            val seasonName = screenState.selectedFilterState.seasonName
            SeasonGroupFilterSelector(
                seasonGroupName,
                seasonName
            ) {
                viewModel.onAction(FieldsScreenActions.SeasonGroupClicked)
            }

            // If the list is non-empty, it is shown and tapping a row sends FieldClicked with that
            // field's crossRefUuid. An empty list falls through to the placeholder card.
            if (screenState.fieldsList.isNotEmpty()) {

                FieldsNdviList(screenState.fieldsList) { crossRefUuid ->
                    viewModel.onAction(FieldsScreenActions.FieldClicked(crossRefUuid))
                }
            } else {
                // Modifier order matters here. The first padding is an outer margin outside the
                // rounded background, and the XXLarge padding after background insets the content
                // inside the card.
                Box(
                    modifier = Modifier
                        .padding(vertical = Padding.Large, horizontal = Padding.Large)
                        .fillMaxSize()
                        .background(
                            color = MaterialTheme.colorScheme.surfaceContainer,
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(Padding.XXLarge),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = Padding.XLarge)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_no_fields),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            tint = MaterialTheme.colorScheme.tertiary
                        )
                        Spacer(modifier = Modifier.height(Padding.Small))
                        Text(
                            text = translationsState.fieldPlaceholder,
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )


                        // The add-field button is hidden from viewers, the same role check that
                        // decides whether a back handler is passed to the app bar.
                        if (screenState.workSpaceRole != RoleEnum.VIEWER) {
                            Spacer(modifier = Modifier.height(Padding.XLarge))
                            AddFieldButton(
                                translationsState.fieldAddTitle,
                                onClick = { viewModel.onAction(FieldsScreenActions.AddFieldClicked) }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Null until onViewCreated runs. The add-note collector reads it and skips navigation while it
     * is null.
     */
    var navController: NavController? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's view is a ComposeView, so the whole screen is Compose content with no XML
        // layout.
        val view = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle. The LaunchedEffect
            // collectors are then cancelled when the view is destroyed, not when the fragment
            // itself is.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme(false) {

                    // collectAsStateWithLifecycle collects only while the lifecycle is at least
                    // STARTED, and each new value recomposes the screen with the latest state,
                    // translations and menu options.
                    val screenState =
                        viewModel.fieldsScreenState.collectAsStateWithLifecycle().value

                    val translations =
                        viewModel.fieldScreenTranslationState.collectAsStateWithLifecycle().value

                    val optionsState =
                        viewModel.optionsMenuState.collectAsStateWithLifecycle().value

                    FieldsScreen(screenState, translations, optionsState)
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the controller once the view exists, so the add-note navigation can use it.
        navController = findNavController()
    }
}
