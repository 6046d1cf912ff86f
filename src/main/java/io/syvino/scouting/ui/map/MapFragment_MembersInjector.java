/*
 * Dagger members injector for MapFragment, built around a single GrowthBookSDK provider.
 * injectMembers queries that provider once on each call.
 */
package io.syvino.scouting.ui.map;

import com.sdk.growthbook.GrowthBookSDK;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  /**
   * Supplied at construction and never replaced.
   */
  public final Provider<GrowthBookSDK> sdkProvider;

  public MapFragment_MembersInjector(Provider<GrowthBookSDK> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // The SDK is resolved but not stored on the fragment.
    sdkProvider.get();
  }
}
