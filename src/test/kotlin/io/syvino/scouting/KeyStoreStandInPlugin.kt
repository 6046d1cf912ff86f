package io.syvino.scouting

import androidx.work.impl.WorkManagerImpl
import io.syvino.scouting.standins.AndroidKeyStoreStandIn
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Installs the device keystore stand-in inside each Robolectric sandbox before the application is
 * created, since SyviNoApplication's injected PrefManager opens its encrypted preferences then.
 * Each test is a new app process, as on a device: WorkManager's process-wide instance, bound to the
 * previous test's application, is dropped, so the new application configures its own.
 */
class KeyStoreStandInPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
