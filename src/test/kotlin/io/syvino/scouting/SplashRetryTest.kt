/*
 * Checks the splash screen against a server address with nothing listening. After the error
 * snackbar appears, fifteen seconds of main-looper time pass. The test then expects a new run of
 * the "AuthorizationWork" unique work, with the app still off the map screen.
 */
package io.syvino.scouting

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.google.android.material.R as MaterialR
import io.syvino.scouting.ui.MainActivity
import java.time.Duration
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashRetryTest {

    @Test
    fun withTheServerDownTheSplashShowsItsErrorAndRetries() {
        // Starting the server and stopping it at once leaves a port that answers nothing.
        startServer().stop()
        val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        // Each run of a unique work has its own id, so a changed list of ids means the work was
        // enqueued again.
        fun authorizationRuns() = workManager.getWorkInfosForUniqueWork("AuthorizationWork").get().map { it.id }
        launchApp().use { app ->
            assertTrue(app.settle { it.snackbarText() != null })
            val firstRun = authorizationRuns()
            // Advances the paused main looper's clock, so delayed retries fire without a real
            // wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            assertTrue(app.settle { authorizationRuns().let { it.isNotEmpty() && it != firstRun } })
            app.onActivity { assertNotEquals(R.id.mapView, it.destination) }
        }
    }

    private fun MainActivity.snackbarText(): CharSequence? =
        window.decorView.findViewById<TextView>(MaterialR.id.snackbar_text)?.text
}
