/*
 * Builds a ServiceManager for Dagger: get() reads a Context and a PrefManager from their providers
 * and passes them to the static provideServiceManager, which constructs the manager.
 */
package io.syvino.scouting.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.managers.ServiceManager

/**
 * Marked as a singleton binding taking the application Context; get() itself keeps no instance and
 * creates a new one each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
class ManagersModule_ProvideServiceManagerFactory(
    private val contextProvider: Provider<Context>,
    private val prefManagerProvider: Provider<PrefManager>
) : Factory<ServiceManager> {
  /**
   * Positional: Context first, then PrefManager, matching provideServiceManager and the
   * ServiceManager constructor.
   */
  override fun get(): ServiceManager = provideServiceManager(
      contextProvider.get(),
      prefManagerProvider.get()
      )

  companion object {
    @JvmStatic
    fun provideServiceManager(context: Context, prefManager: PrefManager): ServiceManager =
        Preconditions.checkNotNullFromProvides(ServiceManager(context, prefManager))
  }
}
