/*
 * Hilt entry point for GroupBottomSheet in the fragment component. It declares no inject method,
 * so no fields are set on the sheet.
 */
package io.syvino.scouting.ui.bottom_sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroupBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupBottomSheet_GeneratedInjector {
}
