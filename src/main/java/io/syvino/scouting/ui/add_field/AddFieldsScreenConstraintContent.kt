/*
 * Fills a ConstraintLayout scope with the add-fields screen: a full-size Mapbox map with an
 * optional location marker, a row of category tabs, home, hidden and settings buttons, a loading
 * badge, a slide-down action menu, a create-field bottom sheet and a confirm button with a
 * tooltip. The caller passes every piece of screen state in as a Compose state holder. Clicks here
 * write to those holders, and the next recomposition shows or hides the other elements from the
 * same flags. For example, the menu's add-field button opens the sheet, and tapping the marker
 * hides the confirm button. Each call resets the scope and creates its references again, so the
 * whole tree is rebuilt from scratch on every recomposition. Navigation goes through the hosting
 * fragment's NavController, using the generated directions of the add-field graph.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.navigation.fragment.findNavController
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import io.syvino.scouting.R
import io.syvino.scouting.ui.bottom_sheets.CreateFieldBottomSheet
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.PredictFieldsState
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState

/**
 * A composable lambda object that renders the screen into the given constraint scope when invoked.
 * It owns no state of its own. Every flag, coordinate and selection is a state holder shared with
 * the caller, so writes made in click handlers here reach whatever else reads the same holders.
 * The fragment reference supplies the view models, the map-loaded flag and the NavController.
 */
class AddFieldsScreenConstraintContent(
    private val refreshTrigger: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onClick: () -> Unit,
    private val successState: AddFieldsScreenState.Success,
    private val rootModifier: Modifier,
    private val isLoading: MutableState<Boolean>,
    private val addFieldsFragment: AddFieldsFragment,
    private val isMenuOpen: MutableState<Boolean>,
    private val isBottomSheetVisible: MutableState<Boolean>,
    private val isFabVisible: MutableState<Boolean>,
    private val mapZoom: MutableDoubleState,
    private val mapSelection: MutableState<Point?>,
    private val geoJsonSource: GeoJsonSourceState,
    private val selectionState: State<Any?>,
    private val selectedFeature: MutableState<Feature?>,
    private val zoomLevel: MutableDoubleState,
    private val features: FeatureCollection,
    private val mapLatitude: MutableDoubleState,
    private val mapLongitude: MutableDoubleState,
    private val isSheetDismissed: MutableState<Boolean>,
    private val tabNameKey: String,
    private val selectedTabIndex: MutableIntState,
    private val translations: TranslateAddFieldsState,
    private val isDialogShown: MutableState<Boolean>,
    private val predictFieldsState: State<PredictFieldsState?>,
) : @Composable () -> Unit {
    /**
     * Builds the whole screen in one pass. It writes the refresh tracker, clears the scope,
     * allocates the nine references and then emits each element with its constraints. Reading
     * states such as isMenuOpen, isLoading and zoomLevel inside this body makes the whole content
     * recompose when any of them changes.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // Touching the tracker makes the layout's measure policy see this recomposition
        refreshTrigger.value = Unit
        // Clears the references and constraints from the previous pass so that the createRefs call
        // below starts fresh, instead of adding new references on top of old ones every
        // recomposition.
        constraintScope.reset()
        with(constraintScope) {
            // Destructures nine references in a fixed order. The names follow the declaration
            // position, not what each element shows. For example, mapTypeRef anchors the home
            // button and sheetRef anchors the confirm button.
            val (mapRef, searchBoxRef, mapTypeRef, rulesRef, menuRef, mapMarkerRef, sheetRef, loadingRef, predictRef) =
                createRefs()

            // Linking all four edges to the parent and using fillToConstraints makes the map cover
            // the whole layout, and every other element is drawn on top of it.
            MapboxMap(
                modifier = Modifier.constrainAs(mapRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
                scaleBar = { ScaleBar() },
                mapState = successState.fieldMapState.mapState,
                style = {
                    MapStyle(style = Style.LIGHT)
                }
            ) {
                // Keyed on the features collection, so the effect runs again only when a different
                // collection instance arrives. It sets only the zoom and leaves the camera centre
                // where it is. A change to zoomLevel on its own does not restart it.
                MapEffect(features) { mapView ->
                    mapView.mapboxMap.setCamera(
                        CameraOptions.Builder()
                            .zoom(zoomLevel.doubleValue)
                            .build()
                    )
                }
                // The marker exists only while the selection state holds a non-null value. Its
                // position comes from the separate latitude and longitude holders rather than from
                // the selection itself. Point.fromLngLat takes the longitude first.
                if (selectionState.value != null) {
                    ViewAnnotation(
                        options = viewAnnotationOptions {
                            geometry(
                                Point.fromLngLat(
                                    mapLongitude.doubleValue,
                                    mapLatitude.doubleValue
                                )
                            )
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.location_green),
                            contentDescription = "",
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .size(30.dp)
                                .clickable {
                                    // Tapping the marker closes the menu, hides the confirm button
                                    // and clears the dismissed flag in one step. All three flags
                                    // change together on the next recomposition.
                                    isMenuOpen.value = false
                                    isFabVisible.value = false
                                    isSheetDismissed.value = false
                                }
                        )
                    }
                }
            }

            // The tab strip is a fixed 250dp pill. Its start is linked to the home button's end
            // and its end to the hidden button's start, which centres it between them. Its top
            // sits Padding.Giant below the parent's top, and both side buttons centre vertically
            // on this row.
            Row(
                modifier = rootModifier
                    .width(250.dp)
                    .constrainAs(searchBoxRef) {
                        top.linkTo(parent.top, Padding.Giant)
                        start.linkTo(mapTypeRef.end)
                        end.linkTo(rulesRef.start)
                    }
                    .background(
                        color = colorResource(
                            R.color.gray
                        ),
                        shape = RoundedCornerShape(56.dp)
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One tab is created per entry in tabItems, and the list index is its identity.
                // Clicking writes that index into selectedTabIndex. During the next recomposition,
                // the tab whose index matches is painted green and the rest gray.
                successState.tabItems.forEachIndexed { index, category ->
                    Box(
                        modifier = Modifier
                            .width(130.dp)
                            .padding(vertical = 4.dp)
                            .clickable {
                                selectedTabIndex.intValue = index
                            }
                            .background(
                                color = if (selectedTabIndex.intValue == index) colorResource(
                                    R.color.green
                                )
                                else colorResource(
                                    R.color.gray
                                ),
                                shape = MaterialTheme.shapes.extraLarge
                            )
                            .padding(horizontal = 12.dp, vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = category.imageRes),
                                contentDescription = category.title,
                                modifier = Modifier.size(24.dp),
                                tint = Color.White
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = category.title,
                                color = Color.White,
                                style = MaterialTheme.typography.titleSmall,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
            // The loading badge is centred horizontally just under the tab strip. It is present
            // only while isLoading is true, and that flag is driven by the Crossfade below.
            if (isLoading.value) {
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(
                            color = colorResource(R.color.green_grey),
                            shape = AppShapes.large,
                        )
                        .constrainAs(loadingRef) {
                            top.linkTo(searchBoxRef.bottom)
                            centerHorizontallyTo(parent)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = translations.loadingTitle,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.labelMedium,
                        maxLines = 1
                    )
                }
            }
            // The home button clears the dialog flag before navigating to the scouting
            // destination. It is vertically centred on the tab strip and inset Padding.Large from
            // the start edge.
            IconButton(
                onClick = {
                    isDialogShown.value = false
                    addFieldsFragment.findNavController()
                        .navigate(AddFieldScreenDirections.toScouting())
                },
                modifier = rootModifier
                    .size(48.dp)
                    .background(
                        color = Color.White, shape = CircleShape
                    )
                    .constrainAs(mapTypeRef) {
                        start.linkTo(parent.start, Padding.Large)
                        centerVerticallyTo(searchBoxRef)
                    },
                content = { Icon(painterResource(R.drawable.home_ic), null) }
            )
            // This button is drawn fully transparent and disabled, so it never shows and never
            // reacts. It still takes its 48dp slot, which gives the tab strip's end link a fixed
            // anchor and mirrors the home button on the other side.
            IconButton(
                onClick = {},
                modifier = rootModifier
                    .size(48.dp)
                    .alpha(0f)
                    .background(
                        color = colorResource(
                            R.color.gray
                        ), shape = CircleShape
                    )
                    .constrainAs(rulesRef) {
                        end.linkTo(parent.end, Padding.Large)
                        centerVerticallyTo(searchBoxRef)
                    },
                content = {
                    Icon(
                        painterResource(R.drawable.layers_ic), null
                    )
                }, enabled = false
            )
            // The settings button opens the user profile. When the menu opens, it becomes
            // Invisible rather than Gone, so it keeps its bounds. The confirm button, which is
            // anchored to it, therefore keeps its position while the menu is shown.
            IconButton(
                onClick = {
                    addFieldsFragment.findNavController()
                        .navigate(AddFieldScreenDirections.toUserProfileFragment())
                }, modifier = rootModifier
                    .size(48.dp)
                    .background(
                        color = colorResource(
                            R.color.gray
                        ), shape = CircleShape
                    )
                    .constrainAs(menuRef) {
                        start.linkTo(parent.start, Padding.Large)
                        bottom.linkTo(parent.bottom, Padding.Giant)
                        visibility = if (isMenuOpen.value) Visibility.Invisible else Visibility.Visible
                    }, content = {
                    Icon(painterResource(R.drawable.settings_ic), null)
                }
            )
            // The Crossfade emits no visible content. Its content lambda only maps the prediction
            // state to the loading flag: Loading and any Error set it to true, and every other
            // value, including null, sets it to false. For example, an Error state leaves the
            // loading badge on screen.
            Crossfade(
                targetState = predictFieldsState.value,
                modifier = Modifier
                    .padding(start = Padding.Giant, top = Padding.Large, end = Padding.Giant)
                    .constrainAs(predictRef) {
                        top.linkTo(searchBoxRef.bottom)
                        centerHorizontallyTo(parent)
                    }, content = { state ->
                    isLoading.value = when (state) {
                        PredictFieldsState.Loading, is PredictFieldsState.Error -> true
                        else -> false
                    }
                })
            // The menu is linked to all four parent edges, so it is centred over the map. It
            // slides in from above its own height while fading in over 300ms, and it leaves the
            // same way upward.
            AnimatedVisibility(
                visible = isMenuOpen.value,
                modifier = Modifier.constrainAs(mapMarkerRef) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 300), initialOffsetY = { -it }) + fadeIn(
                    animationSpec = tween(durationMillis = 300)
                ),
                exit = slideOutVertically(
                    animationSpec = tween(durationMillis = 300), targetOffsetY = { -it }) + fadeOut(
                    animationSpec = tween(durationMillis = 300)
                )
            ) {
                Column(
                    modifier = Modifier.background(Color.White),
                    verticalArrangement = Arrangement.spacedBy(Padding.Large),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Add field closes the menu and raises the bottom-sheet flag. It also clears
                    // the dismissed flag so that the sheet starts from a not-dismissed state.
                    Button(
                        onClick = {
                            isMenuOpen.value = false
                            isBottomSheetVisible.value = true
                            isSheetDismissed.value = false
                        },
                        modifier = Modifier.padding(Padding.Default),
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = colorResource(
                                id = R.color.gray
                            ), contentColor = Color.White,
                            disabledContainerColor = colorResource(
                                id = R.color.gray
                            )
                        )
                    ) {
                        Text(translations.addFieldTitle)
                    }
                    // Check fields closes the menu and makes sure the sheet flag is lowered. It
                    // resets the dismissed flag the same way the add-field button does.
                    Button(
                        onClick = {
                            isMenuOpen.value = false
                            isBottomSheetVisible.value = false
                            isSheetDismissed.value = false
                        },
                        modifier = Modifier.padding(Padding.Default),
                        enabled = true,
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = colorResource(
                                id = R.color.gray
                            ), contentColor = Color.White,
                            disabledContainerColor = colorResource(
                                id = R.color.gray
                            )
                        )
                    ) {
                        Text(translations.checkFieldsTitle)
                    }
                }
            }


            // The sheet needs both the visibility flag and a feature collection in the view model
            // with at least one feature. If the flag is true but the list is null or empty,
            // nothing is drawn, and the flag stays true.
            if (isBottomSheetVisible.value) {
                val featureCollection = addFieldsFragment.viewModel.featureCollection
                if (!featureCollection.features().isNullOrEmpty()) {
                    // The sheet state is built from the current features on every recomposition of
                    // this branch, because it is not wrapped in remember. Changes to the features
                    // are picked up the next time the screen recomposes.
                    val createBottomSheetState =
                        addFieldsFragment.viewModel.initCreateFieldsState(
                            featureCollection.features()!!
                        )
                    // Dismissing the sheet only lowers the visibility flag. The trailing
                    // completion lambda navigates to scouting, but only if the fragment reports
                    // that the map data has loaded; otherwise it does nothing.
                    CreateFieldBottomSheet(
                        viewModel = addFieldsFragment.viewModel,
                        cropsViewModel = addFieldsFragment.cropsViewModel.value,
                        uiState = createBottomSheetState,
                        onDismiss = {
                            isBottomSheetVisible.value = false
                        }) {
                        if (addFieldsFragment.isMapDataLoaded.value) {
                            addFieldsFragment.findNavController()
                                .navigate(AddFieldScreenDirections.toScouting())
                        }
                    }
                }
            }
            // The confirm button sits to the right of the settings button, with their tops
            // aligned. It enters by sliding down from above its own height, and it exits by
            // sliding downward (targetOffsetY is it, not -it), fading over 300ms both ways.
            AnimatedVisibility(
                visible = isFabVisible.value,
                modifier = Modifier.constrainAs(sheetRef) {
                    top.linkTo(menuRef.top)
                    start.linkTo(menuRef.end)
                },
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 300), initialOffsetY = { -it }) + fadeIn(
                    animationSpec = tween(durationMillis = 300)
                ),
                exit = slideOutVertically(
                    animationSpec = tween(durationMillis = 300), targetOffsetY = { it }) + fadeOut(
                    animationSpec = tween(durationMillis = 300)
                )
            ) {


                // A persistent tooltip state keeps the confirm-answers hint open until it is
                // dismissed, instead of hiding it after a timeout.
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = {
                        Text(text = translations.confirmAnswersTitle)
                    }, state = rememberTooltipState(isPersistent = true)
                ) {
                    // The colour depends on the shared zoom level and uses a strict comparison.
                    // For example, a zoom of 12 gives the primary colour, while a zoom of exactly
                    // 10 or 9.5 stays gray.
                    FloatingActionButton(
                        containerColor = if (zoomLevel.doubleValue > 10) {
                            colorResource(
                                id = R.color.primary
                            )
                        } else {
                            colorResource(
                                R.color.gray
                            )
                        },

                        content = {
                            Icon(
                                Icons.Default.Check,
                                contentDescription = "",
                                tint = Color.White
                            )
                        },
                        onClick = {},
                        shape = CircleShape,
                        modifier = Modifier.size(80.dp)
                    )
                }
            }
        }
    }
}
