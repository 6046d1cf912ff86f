/*
 * Builds a new ImageManager from a provided Context each time get() is called.
 */
package io.syvino.scouting.managers;

import android.content.Context;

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
public final class ImageManager_Factory implements Factory<ImageManager> {
  public final Provider<Context> contextProvider;

  public ImageManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageManager get() {
    // The Context is pulled from the provider at call time and handed straight to the constructor,
    // so no manager instance is kept between calls.
    return new ImageManager(contextProvider.get());
  }
}
