/*
 * Empty entry point in Hilt's FragmentComponent for SplashFragment; the fragment's component is
 * cast to it on first attach, and it declares no members.
 */
package io.syvino.scouting.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SplashFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SplashFragment_GeneratedInjector {
}
