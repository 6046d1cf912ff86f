package io.syvino.scouting

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.FieldSeason
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldMetaErrorTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var field: FieldSeason
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        val user = server.state.newUser("ana@example.org", "secret-1", isTemp = false)
        app.signIn(server.state, user)
        field = server.state.addField(user, "North block", 16.0, 48.0)
    }

    @After
    fun tearDown() = server.stop()

    private fun metaCount() = runBlocking {
        val component = app.generatedComponent() as DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl
        (component.ndviMetaRepository.get() as NdviMetaRepository).getMetaDataFlow(field.uuid).first().size
    }

    @Test
    fun theMetaWorkersServerErrorShowsInTheSheetAndRetryLoadsTheMetaOnceTheServerAnswers() {
        server.state.ndviMetaFailure = 500
        openFieldSheet(compose, field, "North block").use { scenario ->
            // The worker fails with the error the app makes of an HTTP 500, and the sheet shows it.
            scenario.await(compose) { compose.shown("code=500") && compose.shown("Retry") }

            server.state.ndviMetaFailure = null
            compose.onNodeWithText("Retry").performClick()
            scenario.await(compose) { metaCount() > 0 && !compose.shown("code=500") }
        }
    }
}
