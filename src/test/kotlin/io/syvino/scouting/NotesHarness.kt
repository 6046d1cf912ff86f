package io.syvino.scouting

import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.Issue
import io.syvino.scouting.stubs.server.Membership
import io.syvino.scouting.stubs.server.Note
import io.syvino.scouting.stubs.server.Point
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.annotation.Config

/**
 * A test class of the notes screens on a phone-sized screen: the replacement server, the app's
 * startup providers, and a user signed in with [signInWithANote] as [role].
 */
@Config(qualifiers = PHONE)
abstract class NotesScreenTest(private val role: String = "owner") {

    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var server: ApiServer
    lateinit var fixture: NoteFixture
    val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun signIn() {
        server = startServer()
        startProcessLifecycle()
        fixture = app.signInWithANote(server.state, role)
    }

    @After
    fun tearDown() = server.stop()
}

/** What [signInWithANote] puts on the server: a field of the user's season with one note on it. */
class NoteFixture(val user: User, val fieldSeason: FieldSeason, val note: Note)

/**
 * A regular user signed in as the app stores one (root folder and season selected), whose
 * workspace has the field "North block" with the note "Rust on row 4" (red, one disease issue).
 */
fun SyviNoApplication.signInWithANote(state: ServerState, role: String = "owner"): NoteFixture {
    val user = state.newUser("ana@example.org", "secret-1", isTemp = false)
    val workspace = state.workspacesOf(user).single()
    state.memberships.single { it.userId == user.id }.let { owner ->
        if (role != owner.role) {
            state.memberships.remove(owner)
            state.memberships += Membership(owner.uuid, owner.workspaceTitle, role, workspace, user.id)
        }
    }
    val season = state.seasons.single { it.workspaceUuid == workspace }
    val field = Field(state.nextId(), ServerState.uuid(), "North block", 1, ServerState.now(), workspace)
    state.fields += field
    val fieldSeason = FieldSeason(state.nextId(), ServerState.uuid(), field.id, season.id,
        state.folders.single { it.workspaceUuid == workspace }.uuid, "manual", 2.0, ServerState.now(), workspace).apply {
        updateGeometry(JsonParser.parseString(
            """{"type":"MultiPolygon","coordinates":[[[[16.0,48.0],[16.01,48.0],[16.01,48.01],[16.0,48.0]]]]}"""
        ).asJsonObject)
    }
    state.fieldSeasons += fieldSeason
    val note = Note(state.nextId(), ServerState.uuid(), fieldSeason.uuid, "note", "Rust on row 4",
        Point("Point", listOf(16.006, 48.003)), "red", season.id, ServerState.now(), workspace)
    state.notes += note
    state.issues += Issue(state.nextId(), ServerState.uuid(), note.id, "disease", "rust", note.uuid, workspace)
    storeSignedIn(user, workspace, fieldSeason.folderUuid, season.uuid)
    return NoteFixture(user, fieldSeason, note)
}

/** Launches the app, taps the notes tab and waits until [text] is listed. */
fun ComposeTestRule.openNotesTab(text: String): ActivityScenario<MainActivity> = launchApp().also { scenario ->
    scenario.await(this) { it.destination == R.id.mapView }
    scenario.onActivity { it.findViewById<View>(R.id.notesList).performClick() }
    scenario.await(this) { it.destination == R.id.notesList && shown(text) }
}

/** A phone-sized screen: Robolectric's default leaves the note sheets too little room. */
const val PHONE = "w411dp-h891dp"

fun ComposeTestRule.described(description: String) =
    onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()
