/*
 * Marker class for AddFieldsViewModel's lazy map key in the binds module; its only constant is
 * index 0.
 */
package io.syvino.scouting.ui.viewModels;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AddFieldsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyMapKeyIndex = 0;
}
