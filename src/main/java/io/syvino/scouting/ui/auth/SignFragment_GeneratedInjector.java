/*
 * Entry point that ties SignFragment to Hilt's fragment component. It declares no inject method,
 * so no fields are set on the fragment.
 */
package io.syvino.scouting.ui.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SignFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignFragment_GeneratedInjector {
}
