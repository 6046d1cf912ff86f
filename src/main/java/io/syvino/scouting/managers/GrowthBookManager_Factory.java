/*
 * Wraps the GrowthBook SDK in a new GrowthBookManager on each get() call, taking the SDK instance
 * from the injected provider.
 */
package io.syvino.scouting.managers;

import com.sdk.growthbook.GrowthBookSDK;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrowthBookManager_Factory implements Factory<GrowthBookManager> {
  public final Provider<GrowthBookSDK> growthBookSdkProvider;

  public GrowthBookManager_Factory(Provider<GrowthBookSDK> growthBookSdkProvider) {
    this.growthBookSdkProvider = growthBookSdkProvider;
  }

  @Override
  public GrowthBookManager get() {
    // Whether repeated calls see the same SDK object depends on what the provider returns; this
    // factory adds no caching of its own.
    return new GrowthBookManager(growthBookSdkProvider.get());
  }
}
