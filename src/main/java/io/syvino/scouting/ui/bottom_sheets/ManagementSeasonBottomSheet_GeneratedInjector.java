/*
 * Empty entry-point interface for ManagementSeasonBottomSheet, installed in Hilt's
 * FragmentComponent; Hilt_ManagementSeasonBottomSheet casts its component to this type on first
 * attach.
 */
package io.syvino.scouting.ui.bottom_sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ManagementSeasonBottomSheet.class)
@GeneratedEntryPoint
@InstallIn(value = {FragmentComponent.class})
public interface ManagementSeasonBottomSheet_GeneratedInjector {
}
