package io.syvino.scouting

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.database.entity.NdviMetaEntity
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.User
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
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

    private fun metas(): List<NdviMetaEntity> = runBlocking {
        val component = app.generatedComponent() as DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl
        (component.ndviMetaRepository.get() as NdviMetaRepository).getMetaDataFlow(field.uuid).first()
    }

    /** The NDVI cards the sheet shows of the field's meta in Room: a card shows the date and the mean NDVI. */
    private fun metaCardsShown() = metas().count { meta ->
        val date = LocalDate.parse(meta.date).format(DateTimeFormatter.ofPattern("MMM dd", Locale.US))
        compose.onAllNodes(hasText(date) and hasText(String.format(Locale.US, "%.2f", meta.ndviAvg))).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun openingAFieldLoadsItsNdviMetaOnceReadyAndHidingCloudyDaysHidesTheirCards() {
        // Every scene of the field is 60% clean: a cloudy day, which the hide filter (90%) leaves out.
        server.state.sceneCleanPercent = 60.0
        // The chart is still being worked out at the first ask: the worker retries and loads it then.
        server.state.chartProcessingAnswers = 1
        openFieldSheet(compose, field, "North block").use { scenario ->
            // The worker asks the server for the field's NDVI meta (a scene every 5 days of the
            // season) and stores it in Room, from where the sheet lists the dates.
            scenario.await(compose) { metas().isNotEmpty() && metaCardsShown() > 0 }
            assertTrue(metas().all { it.date.startsWith("${LocalDate.now().year}-") })

            compose.onNodeWithText("Show cloudy days").performClick()
            scenario.await(compose) { compose.shown("Hide cloudy days") && metaCardsShown() == 0 }
            assertTrue(app.prefManager.preferences.getBoolean("HIDE_CLOUDY_DAYS", false))

            compose.onNodeWithText("Hide cloudy days").performClick()
            scenario.await(compose) { compose.shown("Show cloudy days") && metaCardsShown() > 0 }
        }
    }
}
