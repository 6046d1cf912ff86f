package io.syvino.scouting

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.google.gson.JsonParser
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.ServerState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A regular user signed in before launch, whose workspace on the server holds one field with a
 * boundary in the current season; returns the field. The folder and season filters hold the app's
 * "none yet" markers, which the first sync replaces with the root folder and the current season.
 */
fun signInUserWithField(app: SyviNoApplication, state: ServerState, title: String): Field {
    val user = state.newUser("ana@example.org", "secret-1", isTemp = false)
    val workspace = state.workspacesOf(user).single()
    val field = Field(state.nextId(), ServerState.uuid(), title, 1, ServerState.now(), workspace)
    state.fields += field
    state.fieldSeasons += FieldSeason(
        state.nextId(), ServerState.uuid(), field.id, state.seasons.single { it.workspaceUuid == workspace }.id,
        state.folders.single { it.workspaceUuid == workspace }.uuid, "manual", 4.2, ServerState.now(), workspace
    ).apply {
        updateGeometry(JsonParser.parseString(
            """{"type":"MultiPolygon","coordinates":[[[[16.0,48.0],[16.01,48.0],[16.01,48.01],[16.0,48.0]]]]}"""
        ).asJsonObject)
    }
    app.storeSignedIn(user, workspace)
    return field
}

@RunWith(RobolectricTestRunner::class)
class SyncTest {

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        startProcessLifecycle()
    }

    @After
    fun tearDown() = server.stop()

    private fun syncFinished() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("global_sync_chain").get()
        .all { it.state.isFinished }

    @Test
    fun comingToTheForegroundSyncsTheUsersFieldsAndASecondSyncUpdatesThem() {
        val field = signInUserWithField(app, server.state, "North block")

        launchApp().use { scenario ->
            // A return to the foreground while a sync still runs requests none (the chain is kept).
            assertTrue(scenario.settle { app.fieldTitles() == listOf("North block") && syncFinished() })
            field.title = "North block (pruned)"
            scenario.moveToState(Lifecycle.State.CREATED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // WorkManager has let go of its shared network callback since the first sync; seen
            // unregistered here, it is told of the network again when the next sync registers it.
            announceNetwork()
            scenario.moveToState(Lifecycle.State.RESUMED)
            assertTrue(scenario.settle { app.fieldTitles() == listOf("North block (pruned)") })
        }
    }
}
