/*
 * Checks that renaming a field from its map sheet reaches the server. The test uses the signed-in
 * user and the North block field that MapWithAFieldTest sets up, opens the field's sheet, and goes
 * through the options menu to the rename dialog. It then polls until two things hold: the server's
 * only field has the new title, and the local repository has no field still waiting for upload.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import io.syvino.scouting.data.database.repository.FieldRepository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldRenameUploadTest : MapWithAFieldTest() {

    /**
     * The injected provider is resolved on every read and cast to FieldRepository, whose
     * getFieldsForUpload the final wait polls.
     */
    private val fields: FieldRepository
        get() = app.component.fieldRepository.get() as FieldRepository

    @Test
    fun aFieldRenamedInItsSheetIsRenamedOnTheServer() {
        openFieldSheet(compose, field, "North block").use { scenario ->
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("North block")), useUnmergedTree = true)[0].performClick()
            compose.onNodeWithText("Rename field").performClick()
            // The replacement text can only go in once a node with a set-text action exists, so
            // the test waits for the dialog's text field first.
            scenario.await(compose) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextReplacement("North block (pruned)")
            compose.onNodeWithText("Save").performClick()

            scenario.await(compose) {
                // Requiring an empty upload list as well ends the wait only when no local field is
                // still pending upload, not merely when the server title has changed.
                server.state.fields.single().title == "North block (pruned)" && runBlocking { fields.getFieldsForUpload() }.isEmpty()
            }
        }
    }
}
