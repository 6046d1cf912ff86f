package io.syvino.scouting

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.di.ApplicationScope
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.ServiceManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fields are injected by Hilt_SyviNoApplication before onCreate runs. WorkManager is initialised on
 * demand with the Hilt worker factory, because every worker is built by assisted injection.
 */
@HiltAndroidApp
class SyviNoApplication : Hilt_SyviNoApplication(), Configuration.Provider {

    @Inject
    @ApplicationScope
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var serviceManager: ServiceManager

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var imageManager: ImageManager

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        // Translations are read from filesDir/lang, seeded from the shipped assets.
        localizationManager.copyLanguageAssets()
        localizationManager.setLanguage(prefManager.selectedLanguageId)
        // Push messages are posted on this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel("fcm_default_channel_1", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Each return to the foreground requests a data sync.
        ProcessLifecycleOwner.get().lifecycle.addObserver(serviceManager)
        // Camera captures left over from an earlier run are removed.
        coroutineScope.launch { imageManager.clearImageFolder("image_temp_folder") }
    }
}
