package io.syvino.scouting

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.FieldRepository
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.ServerState
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    private fun fieldTitles(): List<String?> = runBlocking {
        val component = app.generatedComponent() as DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl
        (component.fieldRepository.get() as FieldRepository).getFieldsWithBboxFlow().first().map { it.field.title }
    }

    @Test
    fun comingToTheForegroundSyncsTheUsersFieldsAndASecondSyncUpdatesThem() {
        val state = server.state
        val user = state.newUser("ana@example.org", "secret-1", isTemp = false)
        val workspace = state.workspacesOf(user).single()
        val field = Field(state.nextId(), ServerState.uuid(), "North block", 1, ServerState.now(), workspace)
        state.fields += field
        state.fieldSeasons += FieldSeason(
            state.nextId(), ServerState.uuid(), field.id, state.seasons.single { it.workspaceUuid == workspace }.id,
            state.folders.single { it.workspaceUuid == workspace }.uuid, "manual", 4.2, ServerState.now(), workspace
        ).apply {
            updateGeometry(JsonParser.parseString(
                """{"type":"Polygon","coordinates":[[[16.0,48.0],[16.01,48.0],[16.01,48.01],[16.0,48.0]]]}"""
            ).asJsonObject)
        }
        runBlocking {
            app.prefManager.saveUserWithPreferences("", "", state.workspacesOf(user).single(),
                PrefManager.User.RegularUser(user.id, user.token, user.createdAt, user.email!!), "metric", true)
        }
        app.prefManager.preferences.edit().putBoolean("DATA_PRELOAD", true).commit()

        launchApp().use { scenario ->
            assertTrue(scenario.settle { fieldTitles() == listOf("North block") })
            field.title = "North block (pruned)"
            scenario.moveToState(Lifecycle.State.CREATED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            scenario.moveToState(Lifecycle.State.RESUMED)
            assertTrue(scenario.settle { fieldTitles() == listOf("North block (pruned)") })
        }
    }
}
