/*
 * Provides TRUE as AuthViewModel's entry in the HiltViewModelMap key set, and get returns the same
 * constant each time. The holder's static block creates one instance when the holder class is
 * loaded.
 */
package io.syvino.scouting.ui.viewModels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new AuthViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
