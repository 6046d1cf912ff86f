/*
 * Marker class for ActivityViewModel's lazy map key in the key module; its only constant is index
 * 0.
 */
package io.syvino.scouting.ui.viewModels;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKeyIndex = 0;
}
