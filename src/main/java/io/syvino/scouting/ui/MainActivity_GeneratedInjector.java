/*
 * Empty entry point installed in Hilt's ActivityComponent for MainActivity; the activity's
 * component is cast to it during injection, though it requests nothing.
 */
package io.syvino.scouting.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
}
