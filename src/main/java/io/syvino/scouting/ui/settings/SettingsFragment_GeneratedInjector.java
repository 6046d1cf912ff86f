/*
 * Empty entry point installed in the fragment component. Hilt_SettingsFragment casts its component
 * to this type, which declares no injection methods.
 */
package io.syvino.scouting.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SettingsFragment.class)
public interface SettingsFragment_GeneratedInjector {
}
