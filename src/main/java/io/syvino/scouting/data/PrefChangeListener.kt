/*
 * Forwards the key of each shared-preference change into a coroutine producer's channel without
 * suspending; changes with a null key are skipped.
 */
package io.syvino.scouting.data

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class PrefChangeListener constructor(private val scope: ProducerScope<String>) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null) scope.trySend(key)
    }
}
