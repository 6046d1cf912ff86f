/*
 * Binds the NetworkManager interface for Dagger: get() reads a Context and a LocalizationManager
 * from their providers, and the static provideNetworkManager builds a NetworkManagerImpl from
 * them.
 */
package io.syvino.scouting.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.NetworkManager
import io.syvino.scouting.managers.NetworkManagerImpl

/**
 * Marked as a singleton binding taking the application Context; get() itself builds a new
 * NetworkManagerImpl each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
class ManagersModule_ProvideNetworkManagerFactory(
  private val contextProvider: Provider<Context>,
  private val localizationManagerProvider: Provider<LocalizationManager>,
) : Factory<NetworkManager> {
  /**
   * Positional: Context first, then LocalizationManager, matching provideNetworkManager.
   */
  override fun get(): NetworkManager = provideNetworkManager(
      contextProvider.get(),
      localizationManagerProvider.get(),
      )

  companion object {
    // Returns the interface type, so the implementation class can change here alone.
    @JvmStatic
    fun provideNetworkManager(context: Context, localizationManager: LocalizationManager): NetworkManager =
        Preconditions.checkNotNullFromProvides(NetworkManagerImpl(context, localizationManager))
  }
}
