/*
 * Provides FieldsTabTest, a base class that starts the server, creates a regular user and sets the
 * data-preload flag before each test. Each test then seeds field seasons on the server and calls
 * openFieldsTab, which syncs the user, launches the app and switches to the fields tab. Fields
 * must therefore be added before openFieldsTab is called. The helpers shown, top and await poll
 * the Compose tree, while screen and mapView reach the current fragment and the map view through
 * the fragment managers and the view tree. FieldsTest builds on this to check sorting, grouping by
 * crop and opening a tapped field.
 */
package io.syvino.scouting

import android.view.View
import android.view.ViewGroup
import com.mapbox.maps.MapView
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Crop
import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.ui.MainActivity
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in user whose season already has fields on the server; the app opened on its fields tab. */
@Config(qualifiers = "w411dp-h891dp")
abstract class FieldsTabTest {

    /**
     * An empty rule hosts no content of its own; it finds the Compose UI of whichever activity the
     * scenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set in signIn before each test, so reading it in a field initialiser would fail as an
     * uninitialised lateinit.
     */
    lateinit var server: ApiServer
    lateinit var user: User
    val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    /** Signs the user in as the sign-in screen's worker does (user saved, data synced), before the launch. */
    @Before
    fun signIn() {
        server = startServer()
        user = server.state.newUser("fieldwork@example.org", "secret-1", isTemp = false)
        // commit writes synchronously, so the flag is stored before any later launch reads the
        // preferences.
        app.prefManager.preferences.edit().putBoolean("DATA_PRELOAD", true).commit()
    }

    /**
     * Blocks until SyncDataManager has saved the user as a RegularUser. The email is asserted
     * non-null because signIn created the user with one.
     */
    fun syncUser() = runBlocking {
        (app.component.syncDataManager.get() as SyncDataManager)
            .saveUserWithDataSync(PrefManager.User.RegularUser(user.id, user.token, user.createdAt, user.email!!), true)
    }


    /**
     * Stops the server started in signIn, after each test.
     */
    @After
    fun tearDown() = server.stop()

    /** Puts a field of [hectares] in the user's season and root folder, west to east by [index]. */
    fun addServerField(title: String, hectares: Double, crop: String?, index: Int = 0): FieldSeason {
        val state = server.state
        // single fails if the user has no workspace or more than one; the season and folder
        // lookups below fail the same way.
        val workspace = state.workspacesOf(user).single()
        // The Field gets its own id and uuid, and the FieldSeason below links to it through
        // field.id.
        val field = Field(state.nextId(), ServerState.uuid(), title, index + 1, ServerState.now(), workspace).also { state.fields += it }
        // Each index moves the shape 0.02 degrees east of 16.0: index 0 starts at 16.0 and index 2
        // at 16.04, leaving a 0.01-degree gap between neighbours.
        val west = 16.0 + index * 0.02
        return FieldSeason(
            state.nextId(), ServerState.uuid(), field.id, state.seasons.single { it.workspaceUuid == workspace }.id,
            state.folders.single { it.workspaceUuid == workspace }.uuid, "manual", hectares, ServerState.now(), workspace
        ).apply {
            // The ring goes from (west, 48.0) to (west+0.01, 48.0) to (west+0.01, 48.01), and its
            // last point repeats the first to close it.
            updateGeometry(JsonParser.parseString(
                """{"type":"MultiPolygon","coordinates":[[[[$west,48.0],[${west + 0.01},48.0],[${west + 0.01},48.01],[$west,48.0]]]]}"""
            ).asJsonObject)
            state.fieldSeasons += this
            // A crop is added only when one is named. A null crop leaves the field season without
            // one, which the crop grouping in FieldsTest lists under No crop.
            if (crop != null) {
                // The crop links to this field season through the id and uuid of the apply
                // receiver.
                state.crops += Crop(state.nextId(), ServerState.uuid(), id, "2026-04-01", "2026-09-01", crop, null,
                    "manual", "#E3B505", ServerState.now(), uuid, workspace)
            }
        }
    }

    /**
     * Passes this class's compose rule to the shared await, so tests only give the condition.
     */
    fun ActivityScenario<MainActivity>.await(done: (MainActivity) -> Boolean) = await(compose, done = done)

    /**
     * True when at least one semantics node has exactly this text, whether or not it is scrolled
     * into view.
     */
    fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Used to compare the vertical order of rows. fetchSemanticsNode fails when no node, or more
     * than one node, has the text.
     */
    fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** Launches the app and taps the fields tab of the bottom navigation. */
    fun openFieldsTab(vararg titles: String): ActivityScenario<MainActivity> = syncUser().let { launchApp() }.also { scenario ->
        scenario.await { it.destination == R.id.mapView }
        // The bottom navigation tab is a View, so it is clicked through findViewById rather than
        // through Compose.
        scenario.onActivity { it.findViewById<View>(R.id.fields).performClick() }
        // Waits for both the fields destination and every expected title, so callers can read row
        // positions straight away.
        scenario.await { it.destination == R.id.fields && titles.all(::shown) }
    }

    /** The map stand-in's view on the current screen. */
    val MainActivity.mapView: MapView
        get() = generateSequence(listOf(window.decorView)) { views ->
            views.flatMap { view -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
                .ifEmpty { null }
        }.flatten().filterIsInstance<MapView>().first()

    /**
     * The activity's primary navigation fragment is the nav host, and its own primary child is the
     * screen being shown; either !! fails before navigation is set up.
     */
    val MainActivity.screen: Fragment
        get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
}

/**
 * Each test seeds its fields after the base class's signIn has run, then opens the tab.
 */
@RunWith(RobolectricTestRunner::class)
class FieldsTest : FieldsTabTest() {

    @Test
    fun theFieldsTabListsTheSeasonsFieldsSortsAndGroupsThemByTheMenuAndOpensATappedField() {
        // The areas 12.5, 3.0 and 4.0 add up to 19.5 ha, and the two wheat fields give 12.5 + 4.0
        // = 16.5 ha; the assertions below look for these totals.
        addServerField("Alpha", 12.5, "wheat", 0)
        addServerField("Bravo", 3.0, null, 1)
        addServerField("Charlie", 4.0, "wheat", 2)
        openFieldsTab("Alpha", "Bravo", "Charlie").use { scenario ->
            assert(top("Alpha") < top("Bravo"))
            compose.onNodeWithContentDescription("Sort options").performClick()
            compose.onNodeWithText("Sort direction").performClick()
            compose.onNodeWithText("Z-A").performClick()
            // Choosing Z-A reverses the order, and the choice is stored under
            // SELECTED_SORT_DIRECTION_OPTION as END_TO_START.
            scenario.await { top("Bravo") < top("Alpha") }
            assertEquals("END_TO_START", app.prefManager.preferences.getString("SELECTED_SORT_DIRECTION_OPTION", null))
            // 12.5 ha is Alpha's own row, and 19.5 ha is the total of all three fields.
            assert(shown("12.5 ha") && shown("19.5 ha"))

            // Grouped by crop, each crop's fields follow its header with the crop's total area.
            compose.onNodeWithText("Group by").performClick()
            compose.onNodeWithText("Crop").performClick()
            scenario.await { shown("Wheat") && shown("No crop") }
            assertEquals("CROP", app.prefManager.preferences.getString("SELECTED_GROUP_OPTION", null))
            // Once grouped, the wheat total of 16.5 ha appears and the overall total of 19.5 ha no
            // longer does.
            assert(shown("16.5 ha") && !shown("19.5 ha"))
            val (alpha, bravo, charlie) = listOf("Alpha", "Bravo", "Charlie").map(::top)
            // Each crop header sits above every field of its group.
            assert(top("Wheat") < minOf(alpha, charlie) && top("No crop") < bravo)
            // Bravo's row lies outside the span of the two wheat rows, so the groups do not
            // interleave.
            assert(bravo !in minOf(alpha, charlie)..maxOf(alpha, charlie))

            Espresso.pressBack()
            compose.onNodeWithText("Alpha").performClick()
            // The opened field's sheet is a child fragment of the current screen, tagged
            // FieldViewBottomSheet.
            scenario.await { it.screen.childFragmentManager.findFragmentByTag("FieldViewBottomSheet") is FieldViewBottomSheet }
        }
    }
}
