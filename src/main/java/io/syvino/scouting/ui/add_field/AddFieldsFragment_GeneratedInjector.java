package io.syvino.scouting.ui.add_field;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Fragment-component entry point. It declares nothing, so AddFieldsFragment receives no injected
 * members.
 */
@OriginatingElement(
    topLevelClass = AddFieldsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddFieldsFragment_GeneratedInjector {
}
