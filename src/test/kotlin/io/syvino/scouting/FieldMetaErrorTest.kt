package io.syvino.scouting

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldMetaErrorTest : MapWithAFieldTest() {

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
