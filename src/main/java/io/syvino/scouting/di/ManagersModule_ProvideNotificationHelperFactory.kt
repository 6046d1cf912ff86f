/*
 * Builds the app's own NotificationManager for Dagger: get() reads a Context from its provider and
 * passes it to the static provideNotificationHelper, which constructs the manager from that
 * Context.
 */
package io.syvino.scouting.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.managers.NotificationManager

/**
 * Marked as a singleton binding fed by the application Context; get() keeps nothing, so each call
 * creates a new NotificationManager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
class ManagersModule_ProvideNotificationHelperFactory(
    private val contextProvider: Provider<Context>
) : Factory<NotificationManager> {
  /**
   * The method is named for a helper but returns NotificationManager, so that type is the one
   * injection sites request.
   */
  override fun get(): NotificationManager = provideNotificationHelper(contextProvider.get())

  companion object {
    // Injection sites request NotificationManager from io.syvino.scouting.managers, not the
    // Android system service of the same simple name.
    @JvmStatic
    fun provideNotificationHelper(context: Context): NotificationManager =
        Preconditions.checkNotNullFromProvides(NotificationManager(context))
  }
}
