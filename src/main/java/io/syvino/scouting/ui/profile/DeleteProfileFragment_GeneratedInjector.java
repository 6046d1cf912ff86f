/*
 * Empty Hilt entry point for DeleteProfileFragment in the fragment component; the base class casts
 * its component to it and injects nothing.
 */
package io.syvino.scouting.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DeleteProfileFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface DeleteProfileFragment_GeneratedInjector {
}
