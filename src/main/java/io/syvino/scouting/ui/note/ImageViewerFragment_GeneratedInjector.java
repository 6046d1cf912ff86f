/*
 * Empty entry point on the fragment component, which Hilt_ImageViewerFragment casts its component
 * to when attaching.
 */
package io.syvino.scouting.ui.note;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ImageViewerFragment.class)
@GeneratedEntryPoint
@InstallIn({ FragmentComponent.class })
public interface ImageViewerFragment_GeneratedInjector
{
}
