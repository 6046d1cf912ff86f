/*
 * Opens the notes tab through the NotesScreenTest setup and goes to the note editor. It then makes
 * the shadow package manager report that the camera permission rationale should be shown, taps
 * Take photo, and expects the rationale text rather than a camera activity.
 */
package io.syvino.scouting

import android.Manifest
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraPermissionTest : NotesScreenTest() {

    @Test
    fun aCameraPermissionRefusedBeforeShowsTheRationaleInsteadOfTheCamera() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            compose.onNodeWithText("Add note").performClick()
            scenario.await(compose) { it.destination == R.id.addNotesFragment && compose.shown("North block") }
            // Set only once the editor is shown, just before the Take photo tap that asks for the
            // permission.
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
            compose.onNodeWithText("Take photo").performClick()
            scenario.await(compose) { compose.shown(app.getString(R.string.camera_rationale)) }
            // A null next started activity for result means no camera intent was launched.
            scenario.onActivity { assertNull(shadowOf(it).peekNextStartedActivityForResult()) }
        }
    }
}
