package io.syvino.scouting

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.ui.MainActivity
import io.syvino.scouting.ui.map.MapFragment
import java.time.Duration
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
 * Taps [this] as a user does, once the app's 500 ms double-tap guard has passed. The guard keeps
 * its last tap time process-wide, and Robolectric starts each test's clock afresh.
 */
fun View.tap() {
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

