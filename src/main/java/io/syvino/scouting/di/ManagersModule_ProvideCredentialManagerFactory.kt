/*
 * Builds an androidx CredentialManager for Dagger: get() reads a Context from its provider and
 * passes it to the static provideCredentialManager, which calls CredentialManager.create.
 */
package io.syvino.scouting.di

import android.content.Context
import androidx.credentials.CredentialManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

/**
 * These entries record a singleton binding fed by the application Context, yet get() keeps nothing
 * and creates a new CredentialManager on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
class ManagersModule_ProvideCredentialManagerFactory(
    private val contextProvider: Provider<Context>
) : Factory<CredentialManager> {
  override fun get(): CredentialManager = provideCredentialManager(contextProvider.get())

  companion object {
    // A null from create makes checkNotNullFromProvides throw.
    @JvmStatic
    fun provideCredentialManager(context: Context): CredentialManager =
        Preconditions.checkNotNullFromProvides(CredentialManager.create(context))
  }
}
