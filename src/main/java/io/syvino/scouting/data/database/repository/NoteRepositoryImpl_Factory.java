/*
 * Supplies NoteRepositoryImpl instances from three providers: the SyviNoDatabase, a
 * NoteWithImagesDao and an ImageManager. Unlike the singleton-annotated factories beside it, its
 * scope metadata names no scope. The providers are stored at construction and resolved only inside
 * get().
 */
package io.syvino.scouting.data.database.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.database.SyviNoDatabase;
import io.syvino.scouting.data.database.dao.NoteWithImagesDao;
import io.syvino.scouting.managers.ImageManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoteRepositoryImpl_Factory implements Factory {
  public final Provider<SyviNoDatabase> databaseProvider;

  public final Provider<NoteWithImagesDao> daoProvider;

  public final Provider<ImageManager> managerProvider;

  public NoteRepositoryImpl_Factory(Provider<SyviNoDatabase> databaseProvider,
      Provider<NoteWithImagesDao> daoProvider, Provider<ImageManager> managerProvider) {
    this.databaseProvider = databaseProvider;
    this.daoProvider = daoProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Object get() {
    // The three providers are asked in argument order (database, DAO, manager), and a fresh
    // repository is built on each call. If any provider throws, the later ones are not queried.
    return new NoteRepositoryImpl(databaseProvider.get(), daoProvider.get(), managerProvider.get());
  }
}
