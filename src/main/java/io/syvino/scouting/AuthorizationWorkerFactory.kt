/*
 * Builds AuthorizationWorker instances for WorkManager's assisted injection. WorkManager supplies
 * the context and parameters, and the five other constructor arguments are fetched from the app's
 * singleton component through the switching provider.
 */
package io.syvino.scouting

import android.content.Context
import androidx.work.WorkerParameters
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.AuthDataManager
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.workers.AuthorizationWorker
import io.syvino.scouting.workers.AuthorizationWorker_AssistedFactory

internal class AuthorizationWorkerFactory(
    private val switchingProvider: DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
) : AuthorizationWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): AuthorizationWorker {
        // Arguments are passed by position, so their order must follow the AuthorizationWorker
        // constructor. Each cast narrows a provider's result to the parameter type at that
        // position.
        val singletonCImpl = switchingProvider.singletonCImpl
        return AuthorizationWorker(
            context,
            parameters,
            singletonCImpl.syncDataManager.get() as SyncDataManager,
            singletonCImpl.authDataManager.get() as AuthDataManager,
            singletonCImpl.prefManager.get() as PrefManager,
            singletonCImpl.localizationManager.get() as LocalizationManager,
            singletonCImpl.analyticsManager.get() as AnalyticsManager
        )
    }
}
