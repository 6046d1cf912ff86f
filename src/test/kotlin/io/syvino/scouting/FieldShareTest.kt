package io.syvino.scouting

import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FieldShareTest {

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

    /** Taps the sheet's options button, the first button beside the field's name. */
    private fun openMenu() =
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("North block")), useUnmergedTree = true)[0].performClick()

    @Test
    fun sharingTheFieldGetsACodeFromTheServerAndSharesItsLink() {
        openFieldSheet(compose, field, "North block").use { scenario ->
            openMenu()
            compose.onNodeWithText("Share field").performClick()
            var shared: Intent? = null
            scenario.await(compose) { shadowOf(app).nextStartedActivity?.also { i -> shared = i } != null }
            val code = server.state.shareCodes.single { it.fieldUserSeasonId == field.id }.code
            val send = shared!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("https://app.scouting.example/field/$code/", send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
