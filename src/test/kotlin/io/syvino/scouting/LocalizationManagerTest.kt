/*
 * Tests LocalizationManagerImpl's lookup order against hand-written language files. A key is
 * looked up first in the chosen language, then in English, and is otherwise returned unchanged.
 * Choosing a language with no file is also tried, and the last choice must end up stored in
 * PrefManager.
 */
package io.syvino.scouting

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.managers.LocalizationManagerImpl
import io.syvino.scouting.standins.AndroidKeyStoreStandIn
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalizationManagerTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // PrefManager is built directly in the test, so the keystore it opens its encrypted
        // preferences with is installed first.
        AndroidKeyStoreStandIn.install()
        File(context.filesDir, "lang").apply { mkdirs() }.let { dir ->
            File(dir, "en.json").writeText("""{"ok.button": "OK", "close.button": "Close"}""")
            File(dir, "de.json").writeText("""{"ok.button": "Gut"}""")
        }
    }

    @Test
    fun translatesFromTheChosenLanguageThenEnglishThenTheKey() {
        // The Unconfined dispatcher runs PrefManager's coroutines on the calling thread until
        // their first suspension.
        val prefs = PrefManager(context, CoroutineScope(Dispatchers.Unconfined))
        val manager = LocalizationManagerImpl(context, prefs)
        manager.setLanguage("xx")            // no file: falls back to English
        manager.setLanguage("de")

        assertEquals("Gut", manager.translate("ok.button"))
        // close.button is absent from de.json, so the English file supplies Close.
        assertEquals("Close", manager.translate("close.button"))
        // When a key is found in no file, the key itself comes back.
        assertEquals("no.such.key", manager.translate("no.such.key"))
        assertEquals("de", prefs.selectedLanguageId)
    }
}
