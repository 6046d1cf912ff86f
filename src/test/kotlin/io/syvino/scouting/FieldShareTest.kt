/*
 * Shares the inherited field from its sheet's menu. It then checks that the chooser intent the app
 * starts wraps a link built from the share code the server recorded for that field season.
 */
package io.syvino.scouting

import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FieldShareTest : MapWithAFieldTest() {

    @Test
    fun sharingTheFieldGetsACodeFromTheServerAndSharesItsLink() {
        openFieldSheet(compose, field, "North block").use { scenario ->
            openMenu()
            compose.onNodeWithText("Share field").performClick()
            var shared: Intent? = null
            // nextStartedActivity takes the recorded intent off Robolectric's queue, so the poll
            // that finds it keeps it in shared for the checks below.
            scenario.await(compose) { shadowOf(app).nextStartedActivity?.also { i -> shared = i } != null }
            val code = server.state.shareCodes.single { it.fieldUserSeasonId == field.id }.code
            // The started intent wraps the send intent in its EXTRA_INTENT extra, and the link is
            // read from that inner intent.
            val send = shared!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("https://app.scouting.example/field/$code/", send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
