package io.syvino.scouting

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.time.LocalDate
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldMetaTest : MapWithAFieldTest() {

    /** The NDVI cards the sheet shows of the field's meta in Room: a card shows the date and the mean NDVI. */
    private fun metaCardsShown() = metas().count { meta ->
        compose.onAllNodes(hasText(cardDate(meta)) and hasText(String.format(Locale.US, "%.2f", meta.ndviAvg))).fetchSemanticsNodes().isNotEmpty()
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
