/*
 * Creates an ImageCacheManager from a Context on each get() call; the qualifier metadata records
 * that the Context is bound under the application-context qualifier.
 */
package io.syvino.scouting.managers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageCacheManager_Factory implements Factory<ImageCacheManager> {
  public final Provider<Context> contextProvider;

  public ImageCacheManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageCacheManager get() {
    // The Context is fetched from the provider on every call rather than stored in the factory.
    return new ImageCacheManager(contextProvider.get());
  }
}
