/*
 * Opens the seeded field's sheet, chooses Remove field from its menu, and waits until the server
 * has no season with that uuid and the sheet fragment is gone.
 */
package io.syvino.scouting

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldActionsTest : MapWithAFieldTest() {

    @Test
    fun removingTheFieldDeletesItOnTheServerAndClosesTheSheet() {
        openFieldSheet(compose, field, "North block").use { scenario ->
            openMenu()
            compose.onNodeWithText("Remove field").performClick()
            // Both checks share one wait, so their order of completion does not matter.
            scenario.await(compose) { a ->
                server.state.fieldSeasons.none { it.uuid == field.uuid } &&
                    a.mapFragment!!.childFragmentManager.findFragmentByTag("FieldViewBottomSheet") == null
            }
        }
    }
}
