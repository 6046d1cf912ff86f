/*
 * Implements UpdaterLastCleanDateWorker_AssistedFactory. Its create method receives the Context
 * and WorkerParameters as assisted arguments and is declared to return an
 * UpdaterLastCleanDateWorker.
 */
package io.syvino.scouting.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdaterLastCleanDateWorker_AssistedFactory_Impl implements UpdaterLastCleanDateWorker_AssistedFactory {
  @Override
  public UpdaterLastCleanDateWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
