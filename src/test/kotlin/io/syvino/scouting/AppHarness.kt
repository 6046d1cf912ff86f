package io.syvino.scouting

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.FieldRepository
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.ui.MainActivity
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Starts the replacement server and points the app's base-URL and feature-flag settings at it.
 * Robolectric's application info has no process name, so WorkManager takes the process for a
 * secondary one and the manifest's FirebaseInitProvider is left out: the name is given, as on a
 * device, and Firebase is initialised as that provider does.
 */
fun startServer(forceUpdate: Boolean = false): ApiServer {
    val context: Context = ApplicationProvider.getApplicationContext()
    context.applicationInfo.processName = context.packageName
    FirebaseApp.initializeApp(context)
    return ApiServer.start(forceUpdate).also { server ->
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("BASE_URL", server.baseUrl).putString("GROWTHBOOK_HOST", server.baseUrl).commit()
    }
}

/**
 * Runs the manifest's androidx-startup provider, left out like FirebaseInitProvider (see
 * [startServer]), so that ProcessLifecycleOwner follows the activities and the app's foreground
 * observer (ServiceManager) sees the app start and stop, as on a device. Call before [launchApp].
 */
fun startProcessLifecycle() {
    val context: Context = ApplicationProvider.getApplicationContext()
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
}

/** Launches the app from its launcher intent. */
fun launchApp(): ActivityScenario<MainActivity> {
    val context: Context = ApplicationProvider.getApplicationContext()
    return ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
}

private val announced = Collections.newSetFromMap(WeakHashMap<ConnectivityManager.NetworkCallback, Boolean>())

/**
 * Tells each newly registered network callback about the connected Wi-Fi network, as a device's
 * connectivity service does on registration (Robolectric's keeps quiet); WorkManager's network
 * constraint and the app's network observer wait for it.
 */
fun announceNetwork() {
    val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
    val network = manager.activeNetwork ?: return
    val capabilities = ShadowNetworkCapabilities.newInstance().also { wifi ->
        with(NetworkCapabilities::class.java) {
            listOf("INTERNET", "NOT_RESTRICTED", "TRUSTED", "NOT_VPN", "VALIDATED", "NOT_ROAMING", "FOREGROUND",
                "NOT_CONGESTED", "NOT_SUSPENDED", "NOT_METERED", "NOT_VCN_MANAGED").forEach {
                shadowOf(wifi).addCapability(getField("NET_CAPABILITY_$it").getInt(null))
            }
        }
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    shadowOf(manager).setNetworkCapabilities(network, capabilities)
    // A callback unregistered and registered again (WorkManager's shared constraint callback) is
    // told again; as both may happen between two calls here, every callback is told each time that
    // the network is not blocked, which that callback waits for.
    val registered = shadowOf(manager).networkCallbacks
    announced.retainAll(registered)
    registered.filter { announced.add(it) }.forEach {
        it.onAvailable(network)
        it.onCapabilitiesChanged(network, capabilities)
    }
    registered.forEach { it.onBlockedStatusChanged(network, false) }
}

/** Runs the main looper until [done] holds for the activity or [seconds] pass. */
fun ActivityScenario<MainActivity>.settle(seconds: Int = 60, done: (MainActivity) -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        announceNetwork()
        shadowOf(Looper.getMainLooper()).idle()
        var finished = false
        onActivity { finished = done(it) }
        if (finished) return true
        Thread.sleep(50)
    }
    return false
}

val MainActivity.destination: Int? get() = navController?.currentDestination?.id

/** Runs the main looper and Compose until [done] holds; fails after [seconds]. */
fun ActivityScenario<MainActivity>.await(compose: ComposeTestRule, seconds: Int = 60, done: (MainActivity) -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        announceNetwork()
        compose.waitForIdle()
        var finished = false
        onActivity { finished = done(it) }
        if (finished) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // Real time passes for the app's worker threads, and the same on the main looper's and
        // Compose's clocks for their delayed tasks (a sheet dismissed after a delay).
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.mainClock.advanceTimeBy(50)
    }
}

/** The app's Hilt singleton component, whose repositories and managers tests read. */
val SyviNoApplication.component get() = generatedComponent() as DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl

/** The titles of the fields the app keeps in Room. */
fun SyviNoApplication.fieldTitles(): List<String?> = runBlocking {
    (component.fieldRepository.get() as FieldRepository).getFieldsWithBboxFlow().first().map { it.field.title }
}

fun ComposeTestRule.shown(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

/**
 * Stores [user] as the regular user signed in on an earlier run, in [workspace] with these folder
 * and season filters (by default the "none yet" markers that the first sync replaces), as the app
 * stores one at sign-in.
 */
fun SyviNoApplication.storeSignedIn(user: User, workspace: String, folder: String = "NO_FILTER_ID", season: String = "NO_FILTER_SEASON_ID") =
    runBlocking {
        prefManager.saveUserWithPreferences(folder, season, workspace,
            PrefManager.User.RegularUser(user.id, user.token, user.createdAt, user.email!!), PrefManager.defaultUnit, true)
    }
