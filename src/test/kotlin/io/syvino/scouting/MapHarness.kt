package io.syvino.scouting

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import io.syvino.scouting.data.database.entity.NdviMetaEntity
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.ui.MainActivity
import io.syvino.scouting.ui.map.MapFragment
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/**
 * Stores [user] as the signed-in regular user of its workspace, with its first season and root
 * folder chosen and the data marked preloaded. Robolectric runs no startup provider, so the
 * process lifecycle never tells the app it came to the foreground: ServiceManager is told here,
 * and queues the data sync as it does on a device.
 */
fun SyviNoApplication.signIn(state: ServerState, user: User) {
    val workspace = state.workspacesOf(user).first()
    val folder = state.folders.first { it.workspaceUuid == workspace && it.isRoot }.uuid
    storeSignedIn(user, workspace, folder, state.seasons.first { it.workspaceUuid == workspace }.uuid)
    serviceManager.onStart(ProcessLifecycleOwner.get())
}

/**
 * Adds a field to the user's season and root folder: a square of [size] degrees from ([lng], [lat]),
 * as the MultiPolygon the app reads field boundaries as.
 */
fun ServerState.addField(user: User, title: String, lng: Double, lat: Double, size: Double = 0.01): FieldSeason {
    val workspace = workspacesOf(user).first()
    val field = Field(nextId(), ServerState.uuid(), title, fields.size + 1, ServerState.now(), workspace).also { fields += it }
    val ring = listOf(lng to lat, lng + size to lat, lng + size to lat + size, lng to lat + size, lng to lat)
        .joinToString(",") { (x, y) -> "[$x,$y]" }
    return FieldSeason(
        nextId(), ServerState.uuid(), field.id, seasons.first { it.workspaceUuid == workspace }.id,
        folders.first { it.workspaceUuid == workspace && it.isRoot }.uuid, "manual", 4.2, ServerState.now(), workspace
    ).apply {
        updateGeometry(JsonParser.parseString("""{"type":"MultiPolygon","coordinates":[[[$ring]]]}""").asJsonObject)
        fieldSeasons += this
    }
}

/** The map tab's fragment, once it is the current screen. */
val MainActivity.mapFragment: MapFragment?
    get() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as? MapFragment

/**
 * Taps [this] as a user does, once the app's 500 ms double-tap guard has passed; fails if it is not
 * shown. The guard keeps its last tap time process-wide, and Robolectric starts each test's clock afresh.
 */
fun View.tap() {
    check(isShown) { "$this is not shown" }
    val guard = lastClickTimestamp.getLastClickTimestamp() + 501 - SystemClock.uptimeMillis()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(600, guard)))
    performClick()
}

/**
 * The view a user taps for the row that shows [text] under this view: the nearest ancestor of
 * that text holding a view [id], else the nearest one that takes taps.
 */
fun View.row(text: String, id: Int? = null): View {
    val label = textViews().first { it.text.toString() == text }
    var view: View = label
    while (true) {
        if (id != null) view.findViewById<View>(id)?.let { return it }
        else if (view.hasOnClickListeners()) return view
        view = view.parent as View
    }
}

private fun View.textViews(): List<TextView> = when (this) {
    is TextView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
    else -> emptyList()
}

/** The view of the sheet shown under [tag] in this fragment's children. */
fun Fragment.sheet(tag: String): View? = (childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView

/** Launches the app and taps [field] on the map, which opens its details sheet showing [title]. */
fun openFieldSheet(compose: ComposeTestRule, field: FieldSeason, title: String): ActivityScenario<MainActivity> = launchApp().also { scenario ->
    scenario.await(compose) { it.mapFragment?.mapboxMap?.style?.styleSourceExists("geojson-source") == true }
    val centre = field.centroid!!.coordinates
    scenario.onActivity { it.mapFragment!!.binding.mapView.gestures.performClick(Point.fromLngLat(centre[0], centre[1])) }
    scenario.await(compose) { compose.shown(title) }
}

/** A test class of the map: the replacement server and a signed-in user whose season has the field "North block". */
abstract class MapWithAFieldTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var server: ApiServer
    lateinit var user: User
    lateinit var field: FieldSeason
    val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun signIn() {
        server = startServer()
        user = server.state.newUser("ana@example.org", "secret-1", isTemp = false)
        app.signIn(server.state, user)
        field = server.state.addField(user, "North block", 16.0, 48.0)
    }

    @After
    fun tearDown() = server.stop()

    /** The field's NDVI meta as the app stored it in Room. */
    fun metas(): List<NdviMetaEntity> = runBlocking {
        (app.component.ndviMetaRepository.get() as NdviMetaRepository).getMetaDataFlow(field.uuid).first()
    }

    /** The date of [meta] as its card on the field sheet shows it. */
    fun cardDate(meta: NdviMetaEntity): String = LocalDate.parse(meta.date).format(DateTimeFormatter.ofPattern("MMM dd", Locale.US))

    /** Taps the sheet's options button, the first button beside the field's name. */
    fun openMenu() =
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("North block")), useUnmergedTree = true)[0].performClick()
}

/** The season list sheet, opened from the map's folder/season bar. */
fun MainActivity.seasonSheet(): Fragment? =
    mapFragment?.childFragmentManager?.findFragmentByTag("GroupBottomSheet")?.childFragmentManager?.findFragmentByTag("SeasonBottomSheet")

/**
 * Opens the season list from the map's folder/season bar once the fields are drawn, as a user does,
 * and waits until it lists [title] when one is given.
 */
fun ActivityScenario<MainActivity>.openSeasons(compose: ComposeTestRule, title: String? = null) {
    await(compose) { it.mapFragment?.mapsViewModel?.rasterMapDataState?.value?.geoJsonFeatures?.features()?.isNotEmpty() == true }
    onActivity { it.mapFragment!!.binding.mapInfoView.tap() }
    await(compose) { it.mapFragment!!.sheet("GroupBottomSheet")?.findViewById<View>(R.id.season) != null }
    onActivity { it.mapFragment!!.sheet("GroupBottomSheet")!!.findViewById<View>(R.id.season).tap() }
    if (title != null) await(compose) { a -> a.seasonSheet()?.view?.let { runCatching { it.row(title) }.isSuccess } == true }
}
