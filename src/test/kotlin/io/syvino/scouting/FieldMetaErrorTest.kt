package io.syvino.scouting

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldMetaErrorTest : MapWithAFieldTest() {

    @Test
    fun theMetaWorkersServerErrorShowsInTheSheetAndRetryLoadsTheMetaOnceTheServerAnswers() {
        server.state.ndviMetaFailure = 500
        openFieldSheet(compose, field, "North block").use { scenario ->
            // The worker fails with the error the app makes of an HTTP 500, and the sheet shows it.
            scenario.await(compose) { compose.shown("code=500") && compose.shown("Retry") }

            server.state.ndviMetaFailure = null
            compose.onNodeWithText("Retry").performClick()
            scenario.await(compose) { metas().isNotEmpty() && !compose.shown("code=500") }
        }
    }
}
