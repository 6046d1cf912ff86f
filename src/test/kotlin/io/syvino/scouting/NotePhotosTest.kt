/*
 * Adds a note with one camera photo and two gallery photos, then checks that all three are
 * uploaded for the new note. The answer helper plays the camera and the photo picker. It waits
 * until the app starts an activity for a result, checks the action and feeds back the result the
 * test builds.
 */
package io.syvino.scouting

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import io.syvino.scouting.ui.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotePhotosTest : NotesScreenTest() {

    /**
     * Granted before each test runs, ahead of the Take photo tap.
     */
    @Before
    fun grantCamera() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

    /** Answers the activity the app started for a result, as the device's camera or picker would. */
    private fun ActivityScenario<MainActivity>.answer(action: String, answer: (Intent) -> Intent?) {
        var started: Intent? = null
        await(compose) { activity ->
            started = shadowOf(activity).peekNextStartedActivityForResult()?.intent
            started != null
        }
        onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(action, request.intent.action)
            // The answer may be null, as with the camera, whose image goes to the EXTRA_OUTPUT uri
            // instead of the result intent.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer(request.intent))
        }
    }

    @Test
    fun photosFromTheCameraAndTheGalleryAreSavedWithTheNoteAndUploaded() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            compose.onNodeWithText("Add note").performClick()
            scenario.await(compose) { it.destination == R.id.addNotesFragment && compose.shown("North block") }
            compose.onNodeWithText("Take photo").performClick()
            scenario.answer(MediaStore.ACTION_IMAGE_CAPTURE) { camera ->
                val target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
                // Writes the photo where the app asked for it, then returns no data intent.
                app.contentResolver.openOutputStream(target)!!.use { it.write(byteArrayOf(1, 2, 3)) }
                null
            }
            compose.onNodeWithText("Choose from gallery").performClick()
            val picked = listOf("a", "b").map { name ->
                Uri.fromFile(File(app.cacheDir, "$name.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) })
            }
            scenario.answer(MediaStore.ACTION_PICK_IMAGES) {
                Intent().apply {
                    // The two picks travel as ClipData items: the first is passed to the
                    // constructor and the second is added after it.
                    clipData = ClipData.newRawUri(null, picked[0]).apply { addItem(ClipData.Item(picked[1])) }
                }
            }
            compose.onAllNodesWithText("Save").onFirst().performClick()
            // Three images: one from the camera and two from the gallery.
            scenario.await(compose) { it.destination == R.id.notesList && server.state.images.size == 3 }
            // The fixture's note is the first in the server list, so the single other note is the
            // one just saved.
            val note = server.state.notes.single { it.uuid != server.state.notes.first().uuid }
            assertEquals(listOf(note.uuid), server.state.images.map { it.noteUuid }.distinct())
        }
    }
}
