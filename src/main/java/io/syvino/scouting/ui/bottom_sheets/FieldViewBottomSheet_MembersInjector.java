/*
 * Sets the dataTimeManager field of a FieldViewBottomSheet from a provider each time injectMembers
 * runs.
 */
package io.syvino.scouting.ui.bottom_sheets;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import io.syvino.scouting.managers.DataTimeManager;

@QualifierMetadata
@DaggerGenerated
public final class FieldViewBottomSheet_MembersInjector implements MembersInjector {
  /**
   * Asked for a value on every injection, so whether sheets share one manager depends on how the
   * provider is scoped.
   */
  public final Provider<DataTimeManager> dataTimeManagerProvider;

  public FieldViewBottomSheet_MembersInjector(
      Provider<DataTimeManager> dataTimeManagerProvider) {
    this.dataTimeManagerProvider = dataTimeManagerProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    ((FieldViewBottomSheet) instance).dataTimeManager = (DataTimeManager) dataTimeManagerProvider.get();
  }
}
