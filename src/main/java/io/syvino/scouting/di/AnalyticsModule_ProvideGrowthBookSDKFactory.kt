package io.syvino.scouting.di

import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.toGbString
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.PrefManager

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
class AnalyticsModule_ProvideGrowthBookSDKFactory(
  val prefManagerProvider: Provider<PrefManager>
) : Factory<Any> {
  /**
   * The PrefManager is fetched from its provider on every get and handed to the companion builder.
   */
  override fun get(): Any {
    return AnalyticsModule_ProvideGrowthBookSDKFactory.Companion.provideGrowthBookSDK(prefManagerProvider.get())}

  companion object {
    @JvmStatic
    fun provideGrowthBookSDK(prefManager: PrefManager): GrowthBookSDK {
      // Each call builds and initializes a new SDK instance; the platform attribute is always
      // "android" and the tracking callback ignores every event. The host is a setting.
      return Preconditions.checkNotNullFromProvides(GBSDKBuilder(apiKey = "YOUR_GROWTHBOOK_CLIENT_KEY", apiHost = prefManager.growthBookHost,
          networkDispatcher = GBNetworkDispatcherOkHttp().apply { setLoggingEnabled(true) },
          attributes = mapOf("platform" to "android".toGbString()), trackingCallback = { _, _ -> }).initialize())
    }
  }
}
