/*
 * Renders the detail screen for one note in Jetpack Compose, showing a full-height spinner, an
 * error box or the data view depending on the NoteViewScreenState it receives. The data view
 * stacks a header with the date, time and an options menu, then a field card and a Mapbox map. The
 * map has raster, outline and annotation layers, optional loading layers, and an overlaid legend
 * and layer button. Below it come image, issue and text sections that appear only when they have
 * content. All displayed data is read from the Success state, and user actions leave only through
 * the callbacks: field navigation, the raster sheet, and onEditNote, which carries ViewNoteIntent
 * values for menu options and image taps. The only state created here is the menu's expanded flag
 * and the remembered map viewport and image source states.
 */
package io.syvino.scouting.ui.note

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayer
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayer
import com.mapbox.maps.extension.compose.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.compose.style.sources.generated.rememberImageSourceState
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.sources.updateImage
import com.mapbox.maps.viewannotation.annotationAnchor
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions

import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.ui.composables.ErrorBox
import io.syvino.scouting.ui.composables.FieldOptionsDropdownMenu
import io.syvino.scouting.ui.composables.IssueAnnotation
import io.syvino.scouting.ui.composables.LayerIndexButton
import io.syvino.scouting.ui.composables.LayerIndexButtonMode
import io.syvino.scouting.ui.composables.LegendNdviView
import io.syvino.scouting.ui.composables.OpenFieldCard
import io.syvino.scouting.ui.composables.OptionsDropdownMode
import io.syvino.scouting.ui.lazyLists.ImagesList
import io.syvino.scouting.ui.lazyLists.IssuesList
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.ViewNoteIntent
import io.syvino.scouting.ui.viewModels.states.notes.NoteViewScreenState
import io.syvino.scouting.ui.viewModels.translations.ViewNoteTranslations

@Composable
fun NoteViewScreen(
    translations: ViewNoteTranslations,
    screenState: NoteViewScreenState,
    navigateToFieldView: (String) -> Unit,
    onEditNote: (ViewNoteIntent) -> Unit,
    onRasterBottomSheetClick: () -> Unit
) {
    // Each state kind maps to exactly one content composable. The Success state is passed whole,
    // so the data view reads every field from it rather than taking separate parameters.
    when (screenState) {
        is NoteViewScreenState.Loading -> NoteViewScreenLoading()
        is NoteViewScreenState.Error -> NoteViewScreenError(
            screenState.errorMessage
        )

        is NoteViewScreenState.Success -> NoteViewScreenWithData(
            translations,
            screenState,
            navigateToFieldView,
            onEditNote,
            onRasterBottomSheetClick
        )
    }
}

@Composable
fun NoteViewScreenError(
    errorMessage: String
) {
    ErrorBox(errorMessage)
}

@Composable
fun NoteViewScreenLoading() {
    val configuration = LocalConfiguration.current
    // screenHeightDp is the full screen height, so the spinner is centred in a box as tall as the
    // screen rather than in a zero-height area while no content exists.
    val screenHeight = configuration.screenHeightDp.dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(screenHeight),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun NoteViewScreenWithData(
    translations: ViewNoteTranslations,
    success: NoteViewScreenState.Success,
    navigateToFieldView: (String) -> Unit,
    onEditNote: (ViewNoteIntent) -> Unit,
    onRasterBottomSheetClick: () -> Unit
) {
    // The interop connection lets this Compose column take part in nested scrolling with a
    // View-based scrolling parent that hosts it, so scroll gestures reach that parent.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()

    Column(modifier = Modifier
        .wrapContentHeight()
        .background(MaterialTheme.colorScheme.background)
        .padding(
            start = Padding.Large,
            top = 0.dp,
            end = Padding.Large,
            bottom = Padding.Large
        )
        .nestedScroll(nestedScrollInterop),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The menu's open flag is remembered across recompositions but resets to closed whenever
        // this composable leaves and re-enters composition.
        val expanded = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the date and time column all width left after the icon column,
            // which keeps its natural size at the row's end.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(
                    text = success.noteCreateFormattedDate,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )

                Text(
                    text = success.noteCreateTime,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleSmall
                )
            }

            Column {
                // Tapping the icon only sets the flag. The menu below is composed only while the
                // flag is true and closes through onDismissRequest.
                IconButton(onClick = { expanded.value = true }) {
                    Icon(
                        imageVector = Icons.Outlined.MoreVert,
                        contentDescription = "More Action Icon",
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }

                // Only VIEWER gets the view-only menu. Every other role value, including any not
                // listed here, falls into the else branch and gets EDIT.
                val dropdownMode = when (success.workspaceRoleEnum) {
                    RoleEnum.VIEWER -> {
                        OptionsDropdownMode.VIEW
                    }

                    else -> {
                        OptionsDropdownMode.EDIT
                    }
                }

                if (expanded.value) {
                    // Each option gets its own NoteViewActions built from the same callback, state
                    // and expanded flag, and they differ only by the trailing number, 0, 1 or 2,
                    // for edit, share and remove respectively.
                    FieldOptionsDropdownMenu(
                        optionsDropdownMode = dropdownMode,
                        optionEdit = translations.optionEdit,
                        optionShare = translations.optionShare,
                        optionRemove = translations.optionRemove,
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        onClickEdit = NoteViewActions(onEditNote, success, expanded, 0),
                        onClickShare = NoteViewActions(onEditNote, success, expanded, 1),
                        onClickRemove = NoteViewActions(onEditNote, success, expanded, 2))
                }
            }
        }

        Spacer(modifier = Modifier.height(Padding.Medium))

        // A null field name is shown as an empty string. Tapping the card navigates with the
        // note's crossRefUuid, not with the note's own uuid.
        OpenFieldCard(
            success.cropColor,
            success.fieldGeom,
            fieldName = success.fieldName ?: "",
            area = success.fieldArea,
            onClick = { navigateToFieldView(success.crossRefUuid) }
        )

        Spacer(modifier = Modifier.height(Padding.Large))

        //Map View
        val noteMapState = success.noteMapState

        // The viewport state is not keyed on noteMapState, so a later noteMapState with a
        // different camera does not move the map once this state exists.
        val mapViewportState = rememberMapViewportState {
            // This block runs only when the viewport state is first created; it sets the note's
            // camera options.
            NoteMapStateUpdater(noteMapState, 1).invoke(this)
        }

        val imageSource = noteMapState.imageSourceModel.sourceId
        // The init block runs once, when the source state is first remembered. It sets the
        // source's coordinates and url from noteMapState.
        val sourceState = rememberImageSourceState(imageSource) {
            NoteMapStateUpdater(noteMapState, 0).invoke(this)
        }

        //Map
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // The map is clipped to 28dp rounded corners at a fixed 370dp height, and the empty
            // logo lambda leaves the logo slot with no content.
            MapboxMap(
                modifier = Modifier
                    .clip(RoundedCornerShape(28.dp))
                    .height(370.dp)
                    .fillMaxWidth(),
                logo = {},
                mapViewportState = mapViewportState,
                mapState = noteMapState.mapState,
                style = { MapStyle(style = noteMapState.mapStyle) },
            ) {
                // Layers are added in the order they are declared, so the raster goes in first and
                // the outline line layer declared after it is drawn above it.
                RasterLayer(
                    sourceState,
                    "field_raster_layer"
                )

                // The line layer and the optional fill and text layers below all read from the
                // same geoJsonSourceState, and each gets its own layer id.
                LineLayer(
                    noteMapState.geoJsonSourceState,
                    "field_line_layer",
                    noteMapState.lineLayerState
                )

                // The annotation is placed at annotationModel.point with a bottom anchor and zero
                // vertical offset, so the icon's bottom edge sits exactly on that point.
                val viewAnnotationOptions = viewAnnotationOptions {
                    geometry(noteMapState.annotationModel.point)
                    annotationAnchor {
                        anchor(ViewAnnotationAnchor.BOTTOM)
                        offsetY(0.0)
                    }
                }

                ViewAnnotation(
                    viewAnnotationOptions
                ) {
                    IssueAnnotation(
                        noteMapState.annotationModel.iconResId,
                        success.noteColor
                    )
                }

                // Keyed on updateImage, this effect runs when the map first composes and again
                // whenever updateImage changes. The source is looked up by
                // the fixed id "image_source", and nothing happens if no source has that id.
                MapEffect(noteMapState.updateImage) { mapView ->
                    val imageSourceLayer = mapView.getMapboxMap()
                        .getSourceAs<ImageSource>("image_source")
                    if (noteMapState.updateImage != null) {
                        imageSourceLayer?.updateImage(noteMapState.updateImage)
                    } else if (imageSourceLayer != null) {
                        // No raster to show: replace the image with a single transparent pixel
                        val emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                        emptyBitmap.eraseColor(0)
                        imageSourceLayer.updateImage(emptyBitmap)
                    }
                }

                // The fill and text layers exist only while loadingState is non-null. When it
                // becomes null they leave composition and are removed from the map.
                noteMapState.loadingState?.let { state ->
                    FillLayer(
                        noteMapState.geoJsonSourceState,
                        "fill_layer",
                        state.fillLayerState
                    )
                    SymbolLayer(
                        noteMapState.geoJsonSourceState,
                        "text_layer",
                        state.textLayerState
                    )
                }
            }

            // The legend is drawn only when the state provides one, overlaid at the bottom-start
            // corner of the Box that holds the map.
            val legendViewState = success.legendViewState
            if (legendViewState != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart),
                    contentAlignment = Alignment.TopStart
                ) {
                    LegendNdviView(legendViewState)
                }
            }

            // Declared after the map inside the same Box, this overlay is drawn above the map at
            // its top-start corner. Its click only forwards to onRasterBottomSheetClick.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(Padding.XSmall),
                contentAlignment = Alignment.TopStart
            ) {
                LayerIndexButton(
                    mode = LayerIndexButtonMode.DIALOG_MODE,
                    layerButtonState = success.layerButtonState,
                    onClick = { onRasterBottomSheetClick() }
                )
            }
        }

        Spacer(modifier = Modifier.height(Padding.XLarge))

        // The images section, and the spacer after it, are skipped when there are no images. A tap
        // sends the tapped index with the note's uuid as a ShowImageViewer intent through the same
        // onEditNote callback the menu uses.
        if (success.noteImages.isNotEmpty()) {
            ImagesList(
                success.noteImages,
                { index -> onEditNote(ViewNoteIntent.ShowImageViewer(success.noteUuid, index)) }
            )
            Spacer(modifier = Modifier.height(Padding.XLarge))
        }

        // The issues list and its spacer are shown only when the note has at least one issue.
        if (success.noteIssues.isNotEmpty()) {
            IssuesList(
                success.noteIssues
            )
            Spacer(modifier = Modifier.height(Padding.Large))
        }

        // isBlank treats empty and whitespace-only text alike, so in both cases the title, the
        // text and their spacers are all omitted.
        if (!success.noteText.isBlank()) {
            Text(
                text = translations.noteTitle,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(Padding.Medium))

            // No maxLines is set, so the ellipsis can only appear when the text's space is bounded
            // by its parent.
            Text(
                text = success.noteText,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(Padding.Large))
        }
    }
}
