/*
 * Supplies the FirebaseAnalytics instance tied to the application context, for a binding marked
 * with singleton scope.
 */
package io.syvino.scouting.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
class AnalyticsModule_ProvideFirebaseAnalyticsFactory(
  val contextProvider: Provider<Context>
) : Factory<Any> {
  override fun get(): Any {
    // getInstance receives the context the provider returns on this call; checkNotNullFromProvides
    // throws if the result is null.
    return Preconditions.checkNotNullFromProvides(FirebaseAnalytics.getInstance(contextProvider.get()))}

}
