package io.syvino.scouting

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.google.android.material.R as MaterialR
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun launcherIntentSignsUpATempUserAndShowsTheMapTab() {
        launchApp().use { app ->
            assertTrue(app.settle { it.destination == R.id.mapView })
            assertEquals(1, server.state.users.size)
        }
    }

    @Test
    fun withTheServerDownTheSplashShowsItsErrorAndRetries() {
        server.stop()
        val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        fun authorizationRuns() = workManager.getWorkInfosForUniqueWork("AuthorizationWork").get().map { it.id }
        launchApp().use { app ->
            assertTrue(app.settle { it.snackbarText() != null })
            val firstRun = authorizationRuns()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            assertTrue(app.settle { authorizationRuns().let { it.isNotEmpty() && it != firstRun } })
            app.onActivity { assertNotEquals(R.id.mapView, it.destination) }
        }
    }

    private fun MainActivity.snackbarText(): CharSequence? =
        window.decorView.findViewById<TextView>(MaterialR.id.snackbar_text)?.text
}
