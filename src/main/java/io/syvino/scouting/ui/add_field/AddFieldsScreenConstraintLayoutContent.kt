/*
 * Builds the add-fields screen inside a constraint layout: a map, a row of tab chips, a loading
 * label, three round buttons, a crossfaded prediction area, a slide-in sheet, a create-field
 * bottom sheet and a slide-in area panel. Each run of invoke first writes contentTracker and moves
 * compositionSource off Unknown, then emits every child against a reference with its own
 * constraint lambda. Shared state holders from the constructor decide what appears:
 * loadingVisible, panelVisible, createSheetVisible and bottomPanelVisible. The other holders pass
 * on to the map and panel content. A SideEffect built from the scope, layout state, measure state
 * and channel closes every composition.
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import io.syvino.scouting.R
import io.syvino.scouting.ui.bottom_sheets.CreateFieldBottomSheet
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.PredictFieldsState
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState
import kotlinx.coroutines.channels.Channel

/**
 * Holds everything one composition of the screen needs. The Boolean holders are read directly in
 * invoke, while the map, selection, zoom, center and edit-mode holders are passed on to the child
 * composables, so those children and this class work on the same holder objects.
 */
class AddFieldsScreenConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<*>,
    val layoutState: MutableState<*>,
    val measureState: MutableState<*>,
    val success: AddFieldsScreenState.Success,
    val modifier: Modifier,
    val loadingVisible: MutableState<Boolean>,
    val fragment: AddFieldsFragment,
    val panelVisible: MutableState<Boolean>,
    val createSheetVisible: MutableState<Boolean>,
    val bottomPanelVisible: MutableState<Boolean>,
    val zoomLevel: MutableDoubleState,
    val cameraState: MutableState<*>,
    val geoJsonSourceState: GeoJsonSourceState,
    val featuresState: State<*>,
    val selectionState: MutableState<*>,
    val selectedArea: MutableDoubleState,
    val featureCollection: FeatureCollection,
    val mapCenterLatitude: MutableDoubleState,
    val mapCenterLongitude: MutableDoubleState,
    val editModeState: MutableState<*>,
    val screenKey: String,
    val selectedTab: MutableIntState,
    val translations: TranslateAddFieldsState,
    val backState: MutableState<*>,
    val predictFieldsState: State<PredictFieldsState>
) {

    /**
     * As a composable operator, an instance is called like a function. Children are emitted in a
     * fixed order, and a layout draws later children over earlier ones, so the map is emitted
     * first and ends up beneath every control.
     */
    @Composable
    operator fun invoke() {
        // Written at the start of every run of invoke, before any child is emitted.
        contentTracker.value = Unit
        // Only a pass that finds Unknown changes the source. Once it holds Content or any other
        // value, later runs leave it untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.d()
        val (
            mapRef,
            tabsRef,
            backRef,
            overlayRef,
            secondBackRef,
            sheetRef,
            fabRef,
            summaryRef,
            cropRef
        ) = scope.c()

        // The map fills mapRef, and its constraint lambda is remembered with no keys, so it is
        // created once. The style lambda and the content lambda both receive zoomLevel and
        // cameraState. MapContent also gets the selection, area, center, panel-visibility and
        // edit-mode holders, which ties the map to the panels emitted below.
        MapboxMap(
            modifier = ConstraintLayoutScope.a(Modifier, mapRef, remember { ScreenRefLambda }),
            mapState = success.fieldMapState.mapState,
            scaleBar = ComposableSingletonsAddFieldsFragmentKt.scaleBarContent,
            style = { ZoomMapContent(zoomLevel, cameraState, fragment, success) },
            content = {
                MapContent(
                    fragment,
                    success,
                    geoJsonSourceState,
                    featuresState,
                    selectionState,
                    selectedArea,
                    cameraState,
                    featureCollection,
                    zoomLevel,
                    mapCenterLatitude,
                    mapCenterLongitude,
                    bottomPanelVisible,
                    panelVisible,
                    editModeState
                )
            },
        )

        // A tab strip 250 dp wide, placed at tabsRef. Its constraint lambda uses backRef and
        // overlayRef and is rebuilt only when either reference changes.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = com.google.android.gms.measurement.internal.a_2.c(
                56,
                ConstraintLayoutScope.a(
                    modifier.width(250.dp),
                    tabsRef,
                    remember(backRef, overlayRef) { ReferenceLambda(backRef, overlayRef) }
                ),
                colorResource(R.color.primary_light_25)
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                success.tabItems.forEachIndexed { index, tabItem ->
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .width(130.dp)
                            .padding(vertical = 4.dp)
                            .clickable(
                                onClick = remember(index, fragment, screenKey) {
                                    // Rebuilt when index, fragment or screenKey changes.
                                    // selectedTab is not a key: the lambda holds the holder
                                    // itself, which is the same object the background check below
                                    // reads.
                                    TabClickLambda(selectedTab, index, fragment, screenKey)
                                }
                            )
                            .background(
                                if (selectedTab.intValue == index) {
                                    // Only the chip whose index equals selectedTab.intValue gets
                                    // the primary color. For example, with selectedTab at 1, the
                                    // second chip is highlighted and the rest use
                                    // primary_light_25.
                                    colorResource(R.color.primary)
                                } else {
                                    colorResource(R.color.primary_light_25)
                                },
                                MaterialTheme.shapes.extraLarge
                            )
                            .padding(12.dp, 12.dp),
                        content = {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                                content = {
                                    Icon(
                                        painterResource(tabItem.imageRes),
                                        tabItem.title,
                                        Modifier.size(24.dp),
                                        Color.White
                                    )
                                    Spacer(Modifier.width(8.dp))
                                    Text(
                                        style = MaterialTheme.typography.titleSmall,
                                        text = tabItem.title,
                                        color = Color.White,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            )
                        }
                    )
                }
            }
        )

        // The loading label exists only while loadingVisible is true. It is constrained at
        // summaryRef by a lambda rebuilt when tabsRef changes.
        if (loadingVisible.value) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = ConstraintLayoutScope.a(
                    Modifier
                        .wrapContentHeight()
                        .background(colorResource(R.color.primary_light_55), AppShapes.large),
                    summaryRef,
                    remember(tabsRef) { ChainLambda(tabsRef) }
                ),
                content = {
                    Text(
                        modifier = Modifier.align(Alignment.Center).padding(8.dp, 4.dp),
                        text = translations.loadingTitle,
                        color = Color.White,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            )
        }

        // The back button's click lambda is rebuilt only when fragment changes. backState is
        // captured as a holder, not as a value.
        IconButton(
            onClick = remember(fragment) { BackLambda(fragment, backState) },
            modifier = ConstraintLayoutScope.a(
                modifier.size(48.dp).background(Color.White, CircleShape),
                backRef,
                remember(tabsRef) { BackClickLambda(tabsRef) }
            ),
            content = ComposableSingletonsAddFieldsFragmentKt.smallIconContent
        )

        // Invisible, disabled button that only holds its place in the layout
        IconButton(
            onClick = remember { NoopLambda },
            modifier = ConstraintLayoutScope.a(
                modifier
                    .size(48.dp)
                    .alpha(0f)
                    .background(colorResource(R.color.primary_light_25), CircleShape),
                overlayRef,
                remember(tabsRef) { OverlayAnchorLambda(tabsRef) }
            ),
            enabled = false,
            content = ComposableSingletonsAddFieldsFragmentKt.hiddenIconContent
        )

        // The constraint lambda for secondBackRef receives panelVisible and is remembered with no
        // keys, so it keeps the holder it got on the first composition.
        IconButton(
            onClick = remember(fragment) { SecondBackLambda(fragment) },
            modifier = ConstraintLayoutScope.a(
                modifier.size(48.dp).background(colorResource(R.color.primary_light_25), CircleShape),
                secondBackRef,
                remember { ThirdLambda(panelVisible) }
            ),
            content = ComposableSingletonsAddFieldsFragmentKt.sizedIconContent
        )

        // Fades between PredictFieldsState values each time predictFieldsState emits a different
        // one. Each state's content also gets loadingVisible. It is padded horizontally and at the
        // top, and placed at cropRef relative to tabsRef.
        Crossfade(
            targetState = predictFieldsState.value,
            modifier = ConstraintLayoutScope.a(
                Modifier.padding(start = Padding.horizontal, top = Padding.top, end = Padding.horizontal),
                cropRef,
                remember(tabsRef) { CropAnchorLambda(tabsRef) }
            ),
            content = { predictState -> CrossfadeContent(loadingVisible, predictState) }
        )

        // The sheet at sheetRef follows panelVisible. It slides and fades in and out over 300 ms
        // each way. SheetContent receives both the panelVisible and createSheetVisible holders.
        AnimatedVisibility(
            visible = panelVisible.value,
            modifier = ConstraintLayoutScope.a(Modifier, sheetRef, remember { VisibleLambda }),
            enter = slideInVertically(
                initialOffsetY = remember { SlideInLambda },
                animationSpec = tween(300)
            ).plus(fadeIn(tween(300))),
            exit = slideOutVertically(
                targetOffsetY = remember { SlideOutLambda },
                animationSpec = tween(300)
            ).plus(fadeOut(tween(300))),
            content = { SheetContent(panelVisible, createSheetVisible, translations, editModeState) }
        )

        // Even while createSheetVisible is true, nothing is shown unless the selected collection
        // has a non-null, non-empty feature list. For example, a selection with zero features
        // leaves the flag set but renders no sheet.
        if (createSheetVisible.value) {
            // Shadows the constructor's featureCollection. This value comes from the view model's
            // selection, not from the collection given to the map.
            val featureCollection = fragment.viewModel.selectedFeatureCollection()
            val features = featureCollection.features()
            if (features != null && !features.isEmpty()) {
                // features() is read again here, and the !! relies on the null and empty check
                // just above. createFieldsFlow runs on every recomposition in which this branch is
                // taken.
                val fieldsFlow = fragment.viewModel.createFieldsFlow(featureCollection.features()!!)
                // Both sheet callbacks are rebuilt only when fragment changes. The show callback
                // also holds the createSheetVisible holder.
                CreateFieldBottomSheet(
                    fragment.viewModel,
                    fragment.cropsViewModel.value,
                    fieldsFlow,
                    remember(fragment) { ShowSheetLambda(fragment, createSheetVisible) },
                    remember(fragment) { DismissSheetLambda(fragment) }
                )
            }
        }

        // The area panel follows bottomPanelVisible. It is placed at fabRef by a lambda keyed on
        // secondBackRef, so it is positioned relative to the second round button. It uses the same
        // 300 ms slide and fade as the sheet.
        AnimatedVisibility(
            visible = bottomPanelVisible.value,
            modifier = ConstraintLayoutScope.a(
                Modifier,
                fabRef,
                remember(secondBackRef) { FabAnchorLambda(secondBackRef) }
            ),
            enter = slideInVertically(
                initialOffsetY = remember { FabSlideIn },
                animationSpec = tween(300)
            ).plus(fadeIn(tween(300))),
            exit = slideOutVertically(
                targetOffsetY = remember { FabSlideOut },
                animationSpec = tween(300)
            ).plus(fadeOut(tween(300))),
            content = { FabContent(selectedArea, translations) }
        )

        // Runs after each successful composition. The effect is rebuilt only when scope or channel
        // changes, while the layoutState and measureState holders are captured when it is created.
        SideEffect(
            effect = remember(scope, channel) { EventEffect(scope, layoutState, measureState, channel) }
        )
    }
}
