/*
 * Hands back the same Boolean.TRUE from every get() call, keeping no state and taking no
 * dependencies, so neither call order nor repeated calls change the result. Its qualifier metadata
 * ties the supplied value to the HiltViewModelMap.KeySet qualifier.
 */
package io.syvino.scouting.ui.viewModels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FieldDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new FieldDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
