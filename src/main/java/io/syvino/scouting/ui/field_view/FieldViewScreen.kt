/*
 * Renders the field-details screen for one FieldDetailsScreenState: an error box, a full-height
 * spinner, or the data layout. The data layout runs top to bottom: a header with name, area and an
 * options menu; a map with legend, layer and edit buttons; the vegetation-history list; crop info
 * or crop suggestions; then notes or a placeholder. The only local state is whether the options
 * menu is open; every user action leaves through a callback passed in by the caller. Metadata
 * requests go to WorkManager through enqueueMetaDataWork, which keeps one request under a single
 * unique name. A VIEWER role hides or disables the editing controls.
 */
package io.syvino.scouting.ui.field_view

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.style.sources.generated.rememberImageSourceState
import io.syvino.scouting.R
import io.syvino.scouting.datamanager.models.DateRangeModel
import io.syvino.scouting.ui.composables.AddNoteButton
import io.syvino.scouting.ui.composables.ErrorBox
import io.syvino.scouting.ui.composables.ErrorSnackbar
import io.syvino.scouting.ui.composables.FieldOptionsDropdownMenu
import io.syvino.scouting.ui.composables.LayerIndexButton
import io.syvino.scouting.ui.composables.LayerIndexButtonMode
import io.syvino.scouting.ui.composables.LegendNdviView
import io.syvino.scouting.ui.composables.OptionsDropdownMode
import io.syvino.scouting.ui.composables.rememberDebouncedClick
import io.syvino.scouting.ui.lazyLists.CropInfoList
import io.syvino.scouting.ui.lazyLists.CropsChipGroup
import io.syvino.scouting.ui.lazyLists.NdviMetaList
import io.syvino.scouting.ui.lazyLists.NotesList
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState
import io.syvino.scouting.ui.viewModels.translations.FieldViewTranslations
import io.syvino.scouting.workers.MetaDataWorker
import java.util.concurrent.TimeUnit
import io.syvino.scouting.data.static_data.RoleEnum

/**
 * Routes on the state's type. Every callback is passed unchanged to FieldViewScreenWithData, and
 * onSourceRequest also feeds the source effect. The effects live only in the Success branch, so
 * moving to Loading or Error removes them and cancels any running coroutines. Returning to Success
 * starts them again.
 */
@Composable
fun FieldViewScreen(
    translations: FieldViewTranslations,
    screenState: FieldDetailsScreenState,
    suggestionsState: List<SuggestionItemState>,
    metaWorkerState: MetaWorkerState?,
    onRasterBottomSheetClick: () -> Unit,
    onHideCloudDaysClick: (Boolean) -> Unit,
    onMetaSelectedClick: (NdviMetaState) -> Unit,
    onCropCallback: (String?) -> Unit,
    onEditField: (EditFieldIntent) -> Unit,
    onShareCodeCreateRequest: (FieldDetailsScreenState.Success) -> Unit,
    onShareCodeShow: (FieldDetailsScreenState.Success) -> Unit,
    onNoteSelect: (String) -> Unit,
    onSourceRequest: (String, DateRangeModel) -> Unit
) {

    when (screenState) {
        is FieldDetailsScreenState.Error -> {
            // The error code goes to ErrorBox as it is; nothing else from the state is shown.
            FieldViewScreenError(
                errorCode = screenState.errorCode
            )
        }

        is FieldDetailsScreenState.Loading -> {
            FieldViewScreenLoading()
        }

        is FieldDetailsScreenState.Success -> {
            FieldViewScreenWithData(
                translations = translations,
                screenState = screenState,
                suggestionsState = suggestionsState,
                metaWorkerState = metaWorkerState,
                onRasterBottomSheetClick = onRasterBottomSheetClick,
                onHideCloudDaysClick = onHideCloudDaysClick,
                onMetaSelectedClick = onMetaSelectedClick,
                onCropCallback = onCropCallback,
                onEditField = onEditField,
                onShareCodeCreateRequest = onShareCodeCreateRequest,
                onShareCodeShow = onShareCodeShow,
                onSourceRequest = onSourceRequest,
                onNoteSelect = onNoteSelect
            )

            // Read once here and captured by the meta and work effects below, which need a Context
            // outside composition.
            val context = LocalContext.current
            // Keyed on metaRange, so the request runs on the first Success composition and again
            // only when metaRange changes by equality: a preload while no meta is stored, an update
            // afterwards.
            LaunchedEffect(screenState.metaRange, FieldViewScreenMetaEffect(screenState, context))

            // Runs on entering Success and whenever sourceRange changes, with the same choice of
            // range as the meta request.
            LaunchedEffect(screenState.sourceRange, FieldViewScreenSourceEffect(screenState, onSourceRequest))

            // True when at least one note has a null entry in its imagesUris. For example, notes
            // with [uri, null] and [uri] give a count of 1, so the flag is true. The count scans
            // the whole list instead of stopping at the first match.
            val showWarningExtendedPlaceholder =
                screenState.notesList.count { it.imagesUris.contains(null) } > 0

            if (showWarningExtendedPlaceholder) {
                // A Unit key runs once while the condition holds. If it turns false and then true
                // again, the effect leaves and re-enters composition and runs again.
                LaunchedEffect(Unit) {
                    // Uses the same log tag as the MetaInvalid branch, so both show up under one
                    // filter.
                    Log.i("META_TAG", "Images missing")
                    // FieldViewScreenWorkEffect(context) returns a callable that is invoked with
                    // this effect's coroutine scope. Its work therefore runs inside the effect and
                    // is cancelled with it.
                    FieldViewScreenWorkEffect(context)(this)
                }
            }
        }
    }
}

@Composable
fun FieldViewScreenError(
    errorCode: Int
) {
    // Delegates entirely to ErrorBox; there is no retry or callback on this path.
    ErrorBox(errorCode)
}

@Composable
fun FieldViewScreenLoading() {
    // The height is the screen height in dp taken from LocalConfiguration, not the parent's
    // constraints. The spinner is therefore centred in a screen-tall box whatever the parent lets
    // it measure.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalConfiguration.current.screenHeightDp.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Lays out the loaded field. All content comes from screenState, apart from suggestionsState and
 * metaWorkerState. Each tap becomes a call to one of the callbacks.
 */
@Composable
fun FieldViewScreenWithData(
    translations: FieldViewTranslations,
    screenState: FieldDetailsScreenState.Success,
    suggestionsState: List<SuggestionItemState>,
    metaWorkerState: MetaWorkerState?,
    onRasterBottomSheetClick: () -> Unit,
    onHideCloudDaysClick: (Boolean) -> Unit,
    onMetaSelectedClick: (NdviMetaState) -> Unit,
    onCropCallback: (String?) -> Unit,
    onEditField: (EditFieldIntent) -> Unit,
    onShareCodeCreateRequest: (FieldDetailsScreenState.Success) -> Unit,
    onShareCodeShow: (FieldDetailsScreenState.Success) -> Unit,
    onSourceRequest: (String, DateRangeModel) -> Unit,
    onNoteSelect: (String) -> Unit,
) {
    val context = LocalContext.current
    val colorScheme = MaterialTheme.colorScheme
    // Lets this Compose column join nested scrolling with a View-based parent, so scrolling here
    // is passed on to that parent.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    // Held with remember, not rememberSaveable, so it survives recomposition but resets to closed
    // after a configuration change.
    var isOptionsDropdownMenuVisible by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .padding(vertical = Padding.large)
            .nestedScroll(nestedScrollConnection),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // A Box stacks the header row and the worker error snackbar, so the snackbar draws over
        // the header instead of pushing the content down.
        Box {
            // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic
            // height, so both columns share one height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(horizontal = Padding.large),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the name column all the width the menu button leaves. A long
                // name is cut with an ellipsis and never pushes the button off screen.
                Column(
                    modifier = Modifier.weight(1f),
                    Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = screenState.fieldName,
                        color = colorScheme.onBackground,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = screenState.fieldAreaFormatted,
                        color = colorScheme.onBackground,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                Column(modifier = Modifier) {
                    // Tapping only sets the flag; the menu itself is composed further down while
                    // the flag stays true.
                    IconButton(
                        modifier = Modifier,
                        onClick = {
                            isOptionsDropdownMenuVisible = true
                        }
                    ) {
                        Icon(
                            painterResource(R.drawable.baseline_more_vert_24),
                            contentDescription = null
                        )
                    }
                    // The VIEWER role gets VIEW mode and every other role gets EDIT. For example,
                    // VIEWER gives OptionsDropdownMode.VIEW.
                    val currentDropDownMode =
                        if (screenState.workspaceRoleEnum == RoleEnum.VIEWER) OptionsDropdownMode.VIEW else OptionsDropdownMode.EDIT
                    if (isOptionsDropdownMenuVisible) {
                        // Composed only while the flag is true, so expanded is always true here.
                        // Each option clears the flag before calling out, which closes the menu.
                        // Rename sends fieldName with fieldUuid, while remove, like the map and
                        // note intents, sends fieldCrossUuid.
                        FieldOptionsDropdownMenu(
                            optionsDropdownMode = currentDropDownMode,
                            optionEdit = translations.optionRenameField,
                            optionShare = translations.optionShareField,
                            optionRemove = translations.optionRemoveField,
                            expanded = isOptionsDropdownMenuVisible,
                            onDismissRequest = {
                                isOptionsDropdownMenuVisible = false
                            },
                            onClickEdit = {
                                isOptionsDropdownMenuVisible = false
                                onEditField(EditFieldIntent.EditFieldName(screenState.fieldName, screenState.fieldUuid))
                            },
                            onClickShare = {
                                isOptionsDropdownMenuVisible = false
                                // A stored sharing code is shared again; without one a code is
                                // created first.
                                if (screenState.fieldSharingCode != null) onShareCodeShow(screenState)
                                else onShareCodeCreateRequest(screenState)
                            },
                            onClickRemove = {
                                isOptionsDropdownMenuVisible = false
                                onEditField(EditFieldIntent.DeleteFieldIntent(screenState.fieldCrossUuid))
                            },
                        )
                    }
                }
            }

            // Without network, neither the error snackbar nor the MetaInvalid request happens. A
            // MetaInvalid state that arrives offline is acted on once availableNetwork turns true
            // and its effect enters composition.
            if (screenState.availableNetwork) {
                when (metaWorkerState) {
                    is MetaWorkerState.MetaError -> {
                        Box(modifier = Modifier.padding(horizontal = 54.dp)) {
                            // The retry handler is a bound invoke on a FieldViewMetaRetry built
                            // anew on each recomposition. The vegetation list builds the same
                            // helper with 1 instead of 0.
                            ErrorSnackbar(
                                buttonMessage = translations.retryTitle,
                                message = metaWorkerState.errorMessage,
                                onClick = FieldViewMetaRetry(screenState, metaWorkerState, context, 0)::invoke
                            )
                        }
                    }

                    is MetaWorkerState.MetaInvalid -> {
                        // This call sits outside any effect, so it logs on every recomposition
                        // while the state is MetaInvalid, not just once. A null metaRange prints
                        // as null.
                        Log.i(
                            "META_TAG",
                            "Meta invalid request: \n" +
                                    "Preload range ${screenState.metaRange?.preloadRange} \n" +
                                    "Update range ${screenState.metaRange?.updateRange}"
                        )
                        // Keyed on the worker state and field, so the request is queued once per
                        // MetaInvalid state rather than on every recomposition. REPLACE keeps that
                        // to one queued request with metaWorkerState.updatedRange.
                        LaunchedEffect(metaWorkerState, screenState.fieldCrossUuid) {
                            // The mode and date range come from the worker state, not from
                            // screenState.metaRange, so the request covers
                            // metaWorkerState.updatedRange.
                            enqueueMetaDataWork(
                                metaWorkerState.mode, screenState.fieldCrossUuid, metaWorkerState.updatedRange, context
                            )
                        }
                    }

                    else -> {

                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(Padding.large))

        // Read once into a local so that the viewport, the image source and the map all use the
        // same map state object.
        val fieldMapState = screenState.fieldMapState
        // The initializer sets the starting camera only when the viewport state is first created.
        // Later changes to cameraOptions are not applied here; the overview transition below moves
        // the camera.
        val mapViewportState = rememberMapViewportState {
            setCameraOptions(fieldMapState.cameraOptions)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Padding.large)
        ) {
            // Keyed on the overview options, so the transition runs once and again only when
            // those options change, not on every recomposition of this Box.
            LaunchedEffect(fieldMapState.overviewViewportStateOptions) {
                mapViewportState.transitionToOverviewState(
                    fieldMapState.overviewViewportStateOptions,
                    fieldMapState.defaultTransitionOptions
                )
            }
            // The source id and the image URL and corners all come from imageSourceModel. The
            // state is then handed to the layer composable inside the map.
            val imageSourceState = rememberImageSourceState(sourceId = fieldMapState.imageSourceModel.sourceId) {
                url = fieldMapState.imageSourceModel.imageUrl
                coordinates = fieldMapState.imageSourceModel.imageSourceCoordinates
            }
            // The map is clipped to 28dp rounded corners and given a fixed 370dp height. The empty
            // scaleBar slot means no scale bar is drawn. The style and the image layers both read
            // the same fieldMapState.
            MapboxMap(
                modifier = Modifier
                    .clip(RoundedCornerShape(28.dp))
                    .height(370.dp)
                    .fillMaxWidth(),
                scaleBar = { },
                mapViewportState = mapViewportState,
                mapState = fieldMapState.mapState,
                style = {
                    FieldViewScreenWithDataMapStyle(fieldMapState)
                }
            ) {
                // Receives the remembered image source state, so the layers and the source share
                // the sourceId from imageSourceModel.
                FieldViewScreenWithDataImageLayers(imageSourceState, fieldMapState)
            }

            val legendViewState = screenState.legendViewState
            // The legend is drawn only when the state provides one, in the bottom-start corner
            // over the map.
            if (legendViewState != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(bottom = 16.dp)
                ) {
                    LegendNdviView(legendViewState)
                }
            }

            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(Padding.small)
            ) {
                // Opens in dialog mode; a tap only forwards to onRasterBottomSheetClick.
                LayerIndexButton(
                    LayerIndexButtonMode.DIALOG_MODE,
                    screenState.layerButtonState,
                    { onRasterBottomSheetClick() }
                )
            }

            // This round button over the map's top-end corner sends a ShowField intent with the
            // cross UUID, wrapped by rememberDebouncedClick.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(Padding.small)
                    .background(colorScheme.onBackground, CircleShape)
                    .clickable(onClick = rememberDebouncedClick { onEditField(EditFieldIntent.ShowField(screenState.fieldCrossUuid)) })
            ) {
                Icon(
                    painterResource(R.drawable.ic_edit_field),
                    contentDescription = null,
                    modifier = Modifier.padding(Padding.xSmall),
                    tint = colorScheme.background
                )
            }
        }

        Spacer(modifier = Modifier.height(Padding.large))

        // Bottom alignment lines up the bottoms of the large title and the smaller toggle text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Padding.large),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                modifier = Modifier,
                text = translations.vegetationHistory,
                color = colorScheme.onBackground,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Medium,
            )
            // The label shows hideCloudyDays while hideCloudDays is true, and the tap sends the
            // negated value. For example, true sends onHideCloudDaysClick(false). The null
            // indication with its own interaction source means no ripple is drawn.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onHideCloudDaysClick(!screenState.hideCloudDays) }
                    ),
                text = if (screenState.hideCloudDays) translations.hideCloudyDays else translations.showCloudyDays,
                color = colorScheme.tertiary,
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.End,
            )
        }

        Spacer(modifier = Modifier.height(Padding.small))

        // The callbacks are, in order: select a meta item, load the next page of metadata in
        // PRELOAD mode, and request the next page of sources for the preload range.
        NdviMetaList(
            screenState.metaListState,
            metaWorkerState,
            { onMetaSelectedClick(it) },
            FieldViewMetaRetry(screenState, metaWorkerState, context, 1)::invoke,
            { screenState.sourceRange?.preloadRange?.let { onSourceRequest(screenState.fieldCrossUuid, it) } }
        )

        Spacer(modifier = Modifier.height(Padding.xLarge))

        // A field with any crop info shows that info; a field without it gets a card of crop
        // suggestions instead.
        if (screenState.cropInfoListState.cropInfoItems.isNotEmpty()) {

            // The multi-crop header appears only when isSingleCrop is false. Its edit pill is left
            // out for VIEWER, and a tap calls onCropCallback(null).
            if (!screenState.cropInfoListState.isSingleCrop) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Padding.large),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = translations.multiCrop,
                        color = colorScheme.onBackground,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    if (screenState.workspaceRoleEnum != RoleEnum.VIEWER) {
                        Row(
                            modifier = Modifier
                                .background(colorScheme.surfaceContainer, RoundedCornerShape(50.dp))
                                .border(1.dp, colorScheme.outline, RoundedCornerShape(50.dp))
                                .clip(RoundedCornerShape(50.dp))
                                .clickable(onClick = { onCropCallback(null) })
                                .padding(horizontal = Padding.small, vertical = Padding.xSmall)
                        ) {
                            Icon(
                                painterResource(R.drawable.ic_edit_crop),
                                contentDescription = "Edit Icon"
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                modifier = Modifier.widthIn(max = 150.dp),
                                text = translations.edit,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(Padding.small))
                }
                Spacer(modifier = Modifier.height(Padding.small))
            }

            // VIEWER passes null instead of a handler. Other roles get a handler that ignores the
            // tapped item and calls onCropCallback(null), the same call as the edit pill.
            CropInfoList(
                translations = translations.cropInfoTranslations,
                cropInfoListState = screenState.cropInfoListState,
                onItemClick = if (screenState.workspaceRoleEnum != RoleEnum.VIEWER) { _ -> onCropCallback(null) } else null
            )
            Spacer(modifier = Modifier.height(Padding.small))
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Padding.large)
                    .background(colorScheme.surfaceContainer, MaterialTheme.shapes.large)
                    .clip(MaterialTheme.shapes.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(Padding.medium))
                Icon(
                    painterResource(R.drawable.ic_field_card),
                    contentDescription = null,
                    tint = colorScheme.onBackground
                )
                Spacer(modifier = Modifier.height(Padding.large))
                Text(
                    text = translations.cropPlaceholderTitle,
                    color = colorScheme.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(Padding.xSmall))
                Text(
                    modifier = Modifier.padding(horizontal = Padding.medium),
                    text = translations.cropPlaceholderText,
                    color = colorScheme.onBackground,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(Padding.medium))
                Box(modifier = Modifier.padding(horizontal = Padding.medium)) {
                    // VIEWER passes null. Other roles send the chip item's uuid, and a null item
                    // also sends onCropCallback(null).
                    CropsChipGroup(
                        items = suggestionsState,
                        translateOther = translations.otherCrop,
                        onChipClick = if (screenState.workspaceRoleEnum != RoleEnum.VIEWER) { item -> onCropCallback(item?.uuid) } else null
                    )
                }
                Spacer(modifier = Modifier.height(Padding.xLarge))
            }
        }

        // With no notes, a placeholder is shown. Its add button, like the new-note chip, calls
        // onEditField with an add-note intent.
        if (screenState.notesList.isNotEmpty()) {
            Spacer(modifier = Modifier.height(Padding.large))
            // Notes header. The new-note chip is left out for VIEWER and builds its intent with
            // addNoteIntent, at the field centroid.
            Row(
                modifier = Modifier.padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = translations.notesTitle,
                    color = colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium,
                )
                if (screenState.workspaceRoleEnum != RoleEnum.VIEWER) {
                    Row(
                        modifier = Modifier
                            .background(colorScheme.tertiaryContainer, RoundedCornerShape(50.dp))
                            .border(1.dp, colorScheme.outline, RoundedCornerShape(50.dp))
                            .clickable(onClick = { onEditField(screenState.addNoteIntent()) })
                            .padding(6.dp, 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_edit_field_small),
                            contentDescription = null,
                            tint = colorScheme.onBackground
                        )
                        Spacer(modifier = Modifier.width(Padding.small))
                        Text(
                            text = translations.newNote,
                            color = colorScheme.onBackground,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(Padding.large))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Padding.large)
            ) {
                // A selected note is forwarded as the String that NotesList reports. emptyNote is
                // the text NotesList is given for an empty note.
                NotesList(
                    translations.emptyNote,
                    Modifier.padding(horizontal = Padding.large),
                    screenState.notesList,
                    { onNoteSelect(it) }
                )
            }
            Spacer(modifier = Modifier.height(Padding.medium))
        } else {
            // Shown only when notesList is empty; the add button inside it is left out for VIEWER.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Padding.large, vertical = Padding.small)
                    .background(colorScheme.surfaceContainer, RoundedCornerShape(20.dp))
                    .padding(Padding.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painterResource(R.drawable.ic_field_empty),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = colorScheme.secondary
                )
                Spacer(modifier = Modifier.height(Padding.large))
                Text(
                    text = translations.notePlaceHolderTitle,
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(Padding.xSmall))
                Text(
                    text = translations.notePlaceHolderText,
                    color = Color.Black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(Padding.xLarge))
                // The same role check as the new-note chip, so a VIEWER sees the placeholder text
                // with no way to add a note.
                if (screenState.workspaceRoleEnum != RoleEnum.VIEWER) {
                    AddNoteButton(
                        translations.addNote,
                        { onEditField(screenState.addNoteIntent()) }
                    )
                }
            }
        }
    }
}

/**
 * A note at the field's centroid, at the preview's zoom or 16 when the camera has none.
 */
private fun FieldDetailsScreenState.Success.addNoteIntent() =
    EditFieldIntent.AddNote(fieldCrossUuid, centroid, fieldMapState.cameraOptions.zoom ?: 16.0)

/**
 * Queues one metadata worker run that waits for a connected network. On a retry result, the linear
 * backoff waits 10s times the attempt count, so 10s, 20s, 30s and so on. Every call uses the same
 * unique name with REPLACE, so a new call cancels and replaces any pending or running metadata
 * work, even for another field.
 */
fun enqueueMetaDataWork(
    mode: MetaDataWorker.MetaMode, fieldCrossUuid: String, updatedDateRage : DateRangeModel, context: Context
) {
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    val workRequestBuilder =
        OneTimeWorkRequestBuilder<MetaDataWorker>()
            .addTag("OneTimeMetaDataWorkRequest")
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)

    // The keys and the enum's name string are what the worker gets as input. Each value must be a
    // type WorkManager Data accepts, or building the Data throws IllegalArgumentException.
    val inputData = workDataOf(
        "FROM_DATE" to updatedDateRage.startDate,
        "TO_DATE" to updatedDateRage.endDate,
        "CROSS_UUID" to fieldCrossUuid,
        "META_MODE_KEY" to mode.name,
    )
    val metaDataWorkRequest = workRequestBuilder.setInputData(inputData).build()
    // The tag lets callers observe or cancel this work by tag, apart from the unique work name.
    WorkManager.getInstance(context).enqueueUniqueWork(
        "OneTimeMetaDataWork",
        ExistingWorkPolicy.REPLACE,
        metaDataWorkRequest,
    )
}
