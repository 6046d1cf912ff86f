/*
 * Holds the two empty module shells that register ActivityViewModel with Hilt: BindsModule in the
 * view-model component, and KeyModule in the activity-retained component, where the key set is
 * contributed.
 */
package io.syvino.scouting.ui.viewModels;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
        topLevelClass = ActivityViewModel.class
)
public final class ActivityViewModel_HiltModules {
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
    }
}
