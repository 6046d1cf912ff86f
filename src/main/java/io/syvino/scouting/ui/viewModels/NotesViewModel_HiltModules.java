/*
 * Groups two nested Dagger modules linked to NotesViewModel through the originating-element
 * annotation. BindsModule is abstract and installed in ViewModelComponent, while KeyModule is a
 * concrete final class installed in ActivityRetainedComponent.
 */
package io.syvino.scouting.ui.viewModels;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = NotesViewModel.class
)
public final class NotesViewModel_HiltModules  {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
