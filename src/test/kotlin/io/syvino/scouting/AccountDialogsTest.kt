/*
 * Robolectric tests that run MainActivity against ApiServer. The first test turns on the server's
 * force-update flag and follows the dialog's positive button to the store page. The second opens
 * an account-deletion link for a signed-in user and checks the server, the destination and the
 * warning dialog. Each test starts its own server, and tearDown stops it.
 */
package io.syvino.scouting

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.ui.ForceUpdateDialogFragment
import io.syvino.scouting.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountDialogsTest {

    /**
     * Nullable so tearDown can stop whichever server the test started, and do nothing if the test
     * failed before starting one.
     */
    private var server: ApiServer? = null
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Returns null until the fragment is added under that tag and its dialog exists, which is why
     * the first test polls it with settle.
     */
    private fun MainActivity.forceUpdateDialog() =
        (supportFragmentManager.findFragmentByTag("ForceUpdateDialogFragment") as? ForceUpdateDialogFragment)
            ?.dialog as? AlertDialog

    @Test
    fun theForceUpdateFlagShowsTheDialogWhoseUpdateButtonOpensTheStorePage() {
        server = startServer(forceUpdate = true)
        launchApp().use { scenario ->
            assertTrue(scenario.settle { it.forceUpdateDialog()?.isShowing == true })
            scenario.onActivity { it.forceUpdateDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            // Runs the work posted by the click before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle()
            val store = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=io.syvino.scouting", store.dataString)
        }
    }

    @Test
    fun theAccountDeletionLinkDeletesTheAccountAndLeadsToSignUp() {
        // The local copy keeps the non-null type for the state calls below, while also stores the
        // same server in the property for tearDown.
        val server = startServer().also { server = it }
        val state = server.state
        val user = state.newUser("ana@example.org", "secret-1", isTemp = false)
        // Maps the token carried by the link below to this user on the server.
        state.deletionTokens["d3l373"] = user.id
        // single() fails unless the new user has exactly one workspace.
        app.storeSignedIn(user, state.workspacesOf(user).single(), "", "")

        // setPackage keeps the view intent inside this app, so MainActivity receives the link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://platform-api.example/l/delete/d3l373"))
            .setPackage(app.packageName)
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            assertTrue(scenario.settle { it.destination == R.id.signFragment })
            // Checks the server itself, not only the screen, so the user record must be gone
            // before the test passes.
            assertTrue(server.state.users.none { it.id == user.id })
            scenario.onActivity {
                val warning = it.supportFragmentManager.findFragmentByTag("WarningDialogFragment")
                assertTrue(warning is androidx.fragment.app.DialogFragment && warning.dialog?.isShowing == true)
            }
        }
    }
}
