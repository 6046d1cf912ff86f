/*
 * Holds Dagger providers for NoteRepository, ImageManager and PrefManager, the dependencies of
 * ImageLoaderWorker. The constructor only stores them in public final fields, and nothing is
 * resolved until a caller invokes get on a provider.
 */
package io.syvino.scouting.workers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.NoteRepository;
import io.syvino.scouting.managers.ImageManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImageLoaderWorker_Factory {
  public final Provider<NoteRepository> noteRepositoryProvider;

  public final Provider<ImageManager> imageManagerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  // Each argument goes unchanged to the field of the same name, in the order given.
  public ImageLoaderWorker_Factory(Provider<NoteRepository> noteRepositoryProvider,
      Provider<ImageManager> imageManagerProvider, Provider<PrefManager> prefManagerProvider) {
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }
}
