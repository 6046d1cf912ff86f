/*
 * Implements AuthorizationWorker_AssistedFactory. Its create method receives the Context and
 * WorkerParameters as assisted arguments and is declared to return an AuthorizationWorker.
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
public final class AuthorizationWorker_AssistedFactory_Impl implements AuthorizationWorker_AssistedFactory {
  @Override
  public AuthorizationWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
