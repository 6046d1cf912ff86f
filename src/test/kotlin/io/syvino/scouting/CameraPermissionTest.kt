package io.syvino.scouting

import android.Manifest
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class CameraPermissionTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        startProcessLifecycle()
        app.signInWithANote(server.state)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aCameraPermissionRefusedBeforeShowsTheRationaleInsteadOfTheCamera() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            compose.onNodeWithText("Add note").performClick()
            scenario.await(compose) { it.destination == R.id.addNotesFragment && compose.shown("North block") }
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
            compose.onNodeWithText("Take photo").performClick()
            scenario.await(compose) { compose.shown(app.getString(R.string.camera_rationale)) }
            scenario.onActivity { assertNull(shadowOf(it).peekNextStartedActivityForResult()) }
        }
    }
}
