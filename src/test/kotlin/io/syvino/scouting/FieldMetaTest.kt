package io.syvino.scouting

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.User
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldMetaTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var user: User
    private lateinit var field: FieldSeason
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        user = server.state.newUser("ana@example.org", "secret-1", isTemp = false)
        app.signIn(server.state, user)
        field = server.state.addField(user, "North block", 16.0, 48.0)
    }

    @After
    fun tearDown() = server.stop()

    private fun metaDates(): List<String> = runBlocking {
        val component = app.generatedComponent() as DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl
        (component.ndviMetaRepository.get() as NdviMetaRepository).getMetaDataFlow(field.uuid).first().map { it.date }
    }

    @Test
    fun openingAFieldLoadsItsNdviMetaThroughTheMetaWorker() {
        openFieldSheet(compose, field, "North block").use { scenario ->
            // The worker asks the server for the field's NDVI meta (a scene every 5 days of the
            // season) and stores it in Room, from where the sheet lists the dates.
            scenario.await(compose) { metaDates().isNotEmpty() }
            assertTrue(metaDates().all { it.startsWith("${LocalDate.now().year}-") })
        }
    }
}
