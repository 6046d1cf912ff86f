/*
 * Empty Hilt entry point installed in the fragment component for FieldsFragment.
 * Hilt_FieldsFragment casts the generated component to this type during attach.
 */
package io.syvino.scouting.ui.fields;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = FieldsFragment.class
)
@GeneratedEntryPoint
public interface FieldsFragment_GeneratedInjector {
}
