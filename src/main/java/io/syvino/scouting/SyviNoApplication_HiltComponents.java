package io.syvino.scouting;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import io.syvino.scouting.di.AnalyticsModule;
import io.syvino.scouting.di.ApiModules;
import io.syvino.scouting.di.CoroutineDispatchersModule;
import io.syvino.scouting.di.CoroutineScopesModule;
import io.syvino.scouting.di.DataBaseModules;
import io.syvino.scouting.di.DataManagerModules;
import io.syvino.scouting.di.ManagersModule;
import io.syvino.scouting.di.PreferenceModule;
import io.syvino.scouting.di.RepositoryModule;
import io.syvino.scouting.ui.MainActivity_GeneratedInjector;
import io.syvino.scouting.ui.SplashFragment_GeneratedInjector;
import io.syvino.scouting.ui.add_field.AddFieldsFragment_GeneratedInjector;
import io.syvino.scouting.ui.add_field.DrawFieldsFragment_GeneratedInjector;
import io.syvino.scouting.ui.auth.SignFragment_GeneratedInjector;
import io.syvino.scouting.ui.bottom_sheets.CreateSeasonBottomSheet_GeneratedInjector;
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet_GeneratedInjector;
import io.syvino.scouting.ui.bottom_sheets.GroupBottomSheet_GeneratedInjector;
import io.syvino.scouting.ui.bottom_sheets.LabelBottomSheet_GeneratedInjector;
import io.syvino.scouting.ui.bottom_sheets.ManagementSeasonBottomSheet_GeneratedInjector;
import io.syvino.scouting.ui.bottom_sheets.MapLayerFilerBottomSheet_GeneratedInjector;
import io.syvino.scouting.ui.bottom_sheets.NoteViewBottomSheet_GeneratedInjector;
import io.syvino.scouting.ui.bottom_sheets.SeasonBottomSheet_GeneratedInjector;
import io.syvino.scouting.ui.map.MapFragment_GeneratedInjector;
import io.syvino.scouting.ui.note.EditNotesFragment_GeneratedInjector;
import io.syvino.scouting.ui.note.ImageViewerFragment_GeneratedInjector;
import io.syvino.scouting.ui.note.NotesFragment_GeneratedInjector;
import io.syvino.scouting.ui.profile.DeleteProfileFragment_GeneratedInjector;
import io.syvino.scouting.ui.profile.EditProfileFragment_GeneratedInjector;
import io.syvino.scouting.ui.profile.ProfileFragment_GeneratedInjector;
import io.syvino.scouting.ui.settings.SettingsFragment_GeneratedInjector;
import io.syvino.scouting.ui.viewModels.ActivityViewModel_HiltModules;
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel_HiltModules;
import io.syvino.scouting.ui.viewModels.AuthViewModel_HiltModules;
import io.syvino.scouting.ui.viewModels.CropsViewModel_HiltModules;
import io.syvino.scouting.ui.viewModels.EditNoteViewModel_HiltModules;
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel_HiltModules;
import io.syvino.scouting.ui.viewModels.FieldsViewModel_HiltModules;
import io.syvino.scouting.ui.viewModels.MapsViewModel_HiltModules;
import io.syvino.scouting.ui.viewModels.NotesViewModel_HiltModules;
import io.syvino.scouting.ui.viewModels.ProfileViewModel_HiltModules;
import io.syvino.scouting.workers.AuthorizationWorker_HiltModule;
import io.syvino.scouting.workers.ImageLoaderWorker_HiltModule;
import io.syvino.scouting.workers.LastCleanTaskCreateDateWorker_HiltModule;
import io.syvino.scouting.workers.LoadLanguageWorker_HiltModule;
import io.syvino.scouting.workers.MetaDataWorker_HiltModule;
import io.syvino.scouting.workers.OfflineDataWorker_HiltModule;
import io.syvino.scouting.workers.ReSyncDataWorker_HiltModule;
import io.syvino.scouting.workers.SyncDataWorker_HiltModule;
import io.syvino.scouting.workers.UpdaterLastCleanDateWorker_HiltModule;

import javax.inject.Singleton;

/**
 * Component tree: SingletonC is the root, with ActivityRetainedC and ServiceC below it. ActivityC
 * and ViewModelC sit under ActivityRetainedC, FragmentC and ViewC under ActivityC, and
 * ViewWithFragmentC under FragmentC. A parent reaches each child only through the builder module
 * that names it in subcomponents.
 */
public final class SyviNoApplication_HiltComponents {

  /**
   * Root component, one per application. Every module listed here is installed once for the whole
   * app. The bindings used by workers, repositories and managers must be reachable from this list.
   * It implements SyviNoApplication_GeneratedInjector so the application can cast it and inject
   * itself.
   */
  @Component(
      modules = {
              AnalyticsModule.class,
              ApiModules.class,
              ApplicationContextModule.class,
              AuthorizationWorker_HiltModule.class,
              CoroutineDispatchersModule.class,
              CoroutineScopesModule.class,
              DataBaseModules.class,
              DataManagerModules.class,
              HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
              HiltWrapper_WorkerFactoryModule.class,
              ImageLoaderWorker_HiltModule.class,
              LastCleanTaskCreateDateWorker_HiltModule.class,
              LoadLanguageWorker_HiltModule.class,
              ManagersModule.class,
              MetaDataWorker_HiltModule.class,
              OfflineDataWorker_HiltModule.class,
              ActivityRetainedCBuilderModule.class,
              ServiceCBuilderModule.class,
              PreferenceModule.class,
              ReSyncDataWorker_HiltModule.class,
              RepositoryModule.class,
              SyncDataWorker_HiltModule.class,
              UpdaterLastCleanDateWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements GeneratedComponent, SingletonComponent,
          FragmentGetContextFix.FragmentGetContextFixEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
          ServiceComponentManager.ServiceComponentBuilderEntryPoint,
          SyviNoApplication_GeneratedInjector {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements GeneratedComponent,
          ViewWithFragmentComponent {

    @Subcomponent.Builder
    public interface Builder extends
        ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One per activity. MainActivity injects through the interface listed here.
   * FragmentCBuilderModule and ViewCBuilderModule give fragments and views child components of
   * this one.
   */
  @Subcomponent(
      modules = {
              FragmentCBuilderModule.class,
              ViewCBuilderModule.class,
              HiltWrapper_ActivityModule.class,
              HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements GeneratedComponent, ActivityComponent,
          DefaultViewModelFactories.ActivityEntryPoint,
          HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
          FragmentComponentManager.FragmentComponentBuilderEntryPoint,
          ViewComponentManager.ViewComponentBuilderEntryPoint,
          MainActivity_GeneratedInjector {

    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives a single ActivityC, since activity components are built beneath it. Each view model
   * is listed here through its KeyModule and in ViewModelC through its BindsModule. Keep the two
   * lists matched when adding or removing a view model.
   */
  @Subcomponent(
      modules = {
              ActivityViewModel_HiltModules.KeyModule.class,
              AddFieldsViewModel_HiltModules.KeyModule.class,
              AuthViewModel_HiltModules.KeyModule.class,
              CropsViewModel_HiltModules.KeyModule.class,
              EditNoteViewModel_HiltModules.KeyModule.class,
              FieldDetailsViewModel_HiltModules.KeyModule.class,
              FieldsViewModel_HiltModules.KeyModule.class,
              HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
              HiltWrapper_SavedStateHandleModule.class,
              MapsViewModel_HiltModules.KeyModule.class,
              NotesViewModel_HiltModules.KeyModule.class,
              ActivityCBuilderModule.class,
              ViewModelCBuilderModule.class,
              ProfileViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements GeneratedComponent,
          ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    @Subcomponent.Builder
    public interface Builder extends
        ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per service. Only FirebaseMsgService injects through it. Another Hilt service would need
   * its injector added to this interface list.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements GeneratedComponent, ServiceComponent,
          FirebaseMsgService_GeneratedInjector {

    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements GeneratedComponent, ViewComponent {

    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Every fragment and bottom sheet listed injects through this component. A new one must add its
   * _GeneratedInjector here, or this component has no inject method for it.
   */
  @Subcomponent(
      modules = {
              ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements GeneratedComponent,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      SplashFragment_GeneratedInjector,
      AddFieldsFragment_GeneratedInjector, DrawFieldsFragment_GeneratedInjector,
      SignFragment_GeneratedInjector, CreateSeasonBottomSheet_GeneratedInjector,
      FieldViewBottomSheet_GeneratedInjector,
      GroupBottomSheet_GeneratedInjector, LabelBottomSheet_GeneratedInjector,
      ManagementSeasonBottomSheet_GeneratedInjector,
      MapLayerFilerBottomSheet_GeneratedInjector,
      NoteViewBottomSheet_GeneratedInjector, SeasonBottomSheet_GeneratedInjector, MapFragment_GeneratedInjector,
      EditNotesFragment_GeneratedInjector, ImageViewerFragment_GeneratedInjector,
      NotesFragment_GeneratedInjector, EditProfileFragment_GeneratedInjector,
      DeleteProfileFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector, SettingsFragment_GeneratedInjector {

    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {

  }

  @Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {

  }

  @Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  public interface ViewCBuilderModule {

  }

  @Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {

  }

  @Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {

  }

  @Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {

  }

  @Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {

  }

  /**
   * One per view model. The BindsModule entries contribute each view model class to the factory's
   * bindings. Keep this list matched with the KeyModule list in ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
              ActivityViewModel_HiltModules.BindsModule.class,
              AddFieldsViewModel_HiltModules.BindsModule.class,
              AuthViewModel_HiltModules.BindsModule.class,
              CropsViewModel_HiltModules.BindsModule.class,
              EditNoteViewModel_HiltModules.BindsModule.class,
              FieldDetailsViewModel_HiltModules.BindsModule.class,
              FieldsViewModel_HiltModules.BindsModule.class,
              HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
              MapsViewModel_HiltModules.BindsModule.class,
              NotesViewModel_HiltModules.BindsModule.class,
              ProfileViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements GeneratedComponent,
      ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {

    }
  }
}
