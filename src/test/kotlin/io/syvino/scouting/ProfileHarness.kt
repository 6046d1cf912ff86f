package io.syvino.scouting

import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.ui.MainActivity

/** Stores a regular user as signed in on an earlier run, and starts the app's startup initializers. */
fun SyviNoApplication.signInBeforeLaunch(server: ApiServer): User {
    val user = server.state.newUser("ana@example.org", "secret-1", isTemp = false)
    storeSignedIn(user, server.state.workspacesOf(user).single())
    startProcessLifecycle()
    return user
}

/**
 * Launches the app, waits for its foreground sync (so the user's data is in Room, as for a user
 * who used the app before) and taps the profile tab.
 */
fun openProfile(compose: ComposeTestRule): ActivityScenario<MainActivity> = launchApp().also { scenario ->
    scenario.await(compose) { app ->
        app.destination == R.id.mapView && WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork("global_sync_chain").get().any { it.state == WorkInfo.State.SUCCEEDED }
    }
    scenario.onActivity { it.findViewById<View>(R.id.profileView).performClick() }
    scenario.await(compose) { it.destination == R.id.profileView && compose.shown("My workspace") }
}
