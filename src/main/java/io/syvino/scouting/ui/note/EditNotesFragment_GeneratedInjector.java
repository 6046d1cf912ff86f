/*
 * Empty entry point on the fragment component, which Hilt_EditNotesFragment casts its component to
 * while attaching.
 */
package io.syvino.scouting.ui.note;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ FragmentComponent.class })
@OriginatingElement(topLevelClass = EditNotesFragment.class)
@GeneratedEntryPoint
public interface EditNotesFragment_GeneratedInjector
{
}
