/*
 * Picks Wheat through the field sheet's crop prompt, sets the planting date to the first of the
 * shown month and saves. The test then checks the server's single crop for the field and the
 * matching row that Room returns for the field's uuid.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.syvino.scouting.data.database.repository.CropRepository
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FieldCropsTest : MapWithAFieldTest() {

    /**
     * A getter, so the repository is fetched from the component at each use; the cast throws if it
     * is another type.
     */
    private val crops: CropRepository
        get() = app.component.cropRepository.get() as CropRepository

    @Test
    fun aCropPickedInTheSheetWithItsPlantingDateIsSavedInRoomAndOnTheServer() {
        openFieldSheet(compose, field, "North block").use { scenario ->
            scenario.await(compose) { compose.shown("What's growing here?") }
            // Other opens the Select crop list, which holds Wheat.
            compose.onNodeWithText("Other").performClick()
            scenario.await(compose) { compose.shown("Select crop") && compose.shown("Wheat") }
            compose.onNodeWithText("Wheat").performClick()
            scenario.await(compose) { compose.shown("Tap to set") }
            compose.onNodeWithText("Planting date").performClick()
            scenario.await(compose) { compose.shown("OK") }
            // The first day of the month shown, named as "Tuesday, December 1, 2026".
            compose.onNode(hasText(" 1, ", substring = true) and hasClickAction()).performClick()
            compose.onNodeWithText("OK").performClick()
            scenario.await(compose) { !compose.shown("OK") }
            compose.onNodeWithText("Save").performClick()

            // withDayOfMonth(1) maps any day of the current month to its first, in ISO form; this
            // matches the picked day only while the picker opens on the current month.
            val sowing = LocalDate.now().withDayOfMonth(1).toString()
            // Room keeps the crop under the server's id, with nothing left to upload.
            scenario.await(compose) {
                // runBlocking lets the polling lambda call the suspend query; an empty list of
                // local crops means the upload finished.
                server.state.crops.isNotEmpty() && runBlocking { crops.getLocalUserCrops() }.isEmpty()
            }
            val saved = server.state.crops.single()
            // Comparing lists checks the field, the crop name and the sowing date in one
            // assertion.
            assertEquals(listOf(field.uuid, "wheat", sowing), listOf(saved.fieldSeasonUuid, saved.crop, saved.sowingDate))
            val stored = runBlocking { crops.getCropDataByCrossRefUuid(field.uuid) }.single()
            // The Room row must carry the server crop's uuid and id, plus the same name and sowing
            // date.
            assertEquals(listOf(saved.uuid, saved.id, "wheat", sowing), listOf(stored.cropUuid, stored.cropId, stored.cropName, stored.sowingDate))
        }
    }
}
