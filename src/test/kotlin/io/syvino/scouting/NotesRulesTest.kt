/*
 * Checks a viewer's notes list. Before launch, a second folder with its own field and note is
 * added and selected. The list must then show only that folder's note and no Add note button.
 */
package io.syvino.scouting

import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.Folder
import io.syvino.scouting.stubs.server.Note
import io.syvino.scouting.stubs.server.Point
import io.syvino.scouting.stubs.server.ServerState
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs as a viewer, so the base class swaps the owner membership for a viewer one before sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class NotesRulesTest : NotesScreenTest(role = "viewer") {

    /**
     * The viewer's workspace: its root folder holds "North block" with its note and its folder
     * "Hillside" holds "Hill block" with another; Hillside is the selected folder.
     */
    @Before
    fun addHillside() {
        val state = server.state
        val root = fixture.fieldSeason
        val hillside = Folder(ServerState.uuid(), "Hillside", false, root.folderUuid, root.workspaceUuid)
        state.folders += hillside
        val field = Field(state.nextId(), ServerState.uuid(), "Hill block", 2, ServerState.now(), root.workspaceUuid)
        state.fields += field
        val hill = FieldSeason(state.nextId(), ServerState.uuid(), field.id, root.seasonId, hillside.uuid, "manual", 1.0,
            ServerState.now(), root.workspaceUuid).apply { root.geom?.let { updateGeometry(it) } }
        state.fieldSeasons += hill
        state.notes += Note(state.nextId(), ServerState.uuid(), hill.uuid, "note", "Hail on the slope",
            Point("Point", listOf(16.004, 48.002)), "green",
            root.seasonId, ServerState.now(), root.workspaceUuid)
        // commit writes the folder choice synchronously, so it is stored before the test launches
        // the app.
        app.prefManager.preferences.edit().putString("SELECTED_GROUP_FILTER_ID", hillside.uuid).commit()
    }

    @Test
    fun aViewerSeesOnlyTheSelectedFoldersNotesAndNoAddButton() {
        compose.openNotesTab("Hail on the slope").use {
            // Checked after the wait for "Hail on the slope", so the missing root-folder note is
            // not just a list that has yet to load.
            assertFalse(compose.shown("Rust on row 4"))
            assertFalse(compose.shown("Add note"))
        }
    }
}
