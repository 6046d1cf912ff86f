/*
 * Hilt entry point for CreateSeasonBottomSheet in the fragment component. With no inject method,
 * attaching the sheet resolves the component but sets no fields.
 */
package io.syvino.scouting.ui.bottom_sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CreateSeasonBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CreateSeasonBottomSheet_GeneratedInjector {
}
