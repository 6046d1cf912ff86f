/*
 * Entry point on the fragment component that Hilt_MapFragment casts its component to. It calls
 * this entry point on the first attach to inject a MapFragment.
 */
package io.syvino.scouting.ui.map;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MapFragment.class)
@GeneratedEntryPoint
@InstallIn({ FragmentComponent.class })
public interface MapFragment_GeneratedInjector
{
    void inject(final MapFragment fragment);
}
