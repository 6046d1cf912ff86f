package io.syvino.scouting

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.database.repository.FieldRepository
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.FieldSeason
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldRenameUploadTest {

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

    private val fields: FieldRepository
        get() = (app.generatedComponent() as DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl)
            .fieldRepository.get() as FieldRepository

    @Test
    fun aFieldRenamedInItsSheetIsRenamedOnTheServer() {
        openFieldSheet(compose, field, "North block").use { scenario ->
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("North block")), useUnmergedTree = true)[0].performClick()
            compose.onNodeWithText("Rename field").performClick()
            scenario.await(compose) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextReplacement("North block (pruned)")
            compose.onNodeWithText("Save").performClick()

            scenario.await(compose) {
                server.state.fields.single().title == "North block (pruned)" && runBlocking { fields.getFieldsForUpload() }.isEmpty()
            }
        }
    }
}
