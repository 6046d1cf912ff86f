/*
 * Hilt entry point for FieldViewBottomSheet in the fragment component. Its base class casts the
 * component to this type on attach and calls inject.
 */
package io.syvino.scouting.ui.bottom_sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FieldViewBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FieldViewBottomSheet_GeneratedInjector {
  /**
   * Fills the sheet's injected fields, here dataTimeManager, from the fragment component.
   */
  void inject(FieldViewBottomSheet fieldViewBottomSheet);
}
