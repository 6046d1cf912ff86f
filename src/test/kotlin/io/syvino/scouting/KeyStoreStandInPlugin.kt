package io.syvino.scouting

import io.syvino.scouting.standins.AndroidKeyStoreStandIn
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Installs the device keystore stand-in inside each Robolectric sandbox before the application is
 * created, since SyviNoApplication's injected PrefManager opens its encrypted preferences then.
 */
class KeyStoreStandInPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = AndroidKeyStoreStandIn.install()
}
