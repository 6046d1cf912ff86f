package io.syvino.scouting;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.CropRepositoryImpl_Factory;
import io.syvino.scouting.data.database.repository.CrossReferenceRepositoryImpl_Factory;
import io.syvino.scouting.data.database.repository.FieldRepositoryImpl_Factory;
import io.syvino.scouting.data.database.repository.GroupRepositoryImpl_Factory;
import io.syvino.scouting.data.database.repository.NdviMetaRepositoryImpl_Factory;
import io.syvino.scouting.data.database.repository.NoteRepositoryImpl_Factory;
import io.syvino.scouting.data.database.repository.RecentCropsRepositoryImpl_Factory;
import io.syvino.scouting.data.database.repository.SeasonRepositoryImpl_Factory;
import io.syvino.scouting.data.database.repository.ShareCodeRepositoryImpl_Factory;
import io.syvino.scouting.data.database.repository.WorkspaceRepositoryImp_Factory;
import io.syvino.scouting.datamanager.AuthDataManagerImpl;
import io.syvino.scouting.datamanager.FieldDataMangerImpl;
import io.syvino.scouting.datamanager.GroupDataManagerImpl_Factory;
import io.syvino.scouting.datamanager.NdviLastCleanDataManagerImpl_Factory;
import io.syvino.scouting.datamanager.NoteDataManagerImpl;
import io.syvino.scouting.datamanager.SeasonDataMangerImpl;
import io.syvino.scouting.datamanager.ShareCodeDataManagerImpl;
import io.syvino.scouting.datamanager.SyncDataManagerImpl_Factory;
import io.syvino.scouting.datamanager.UserSettingsDataManagerImpl_Factory;
import io.syvino.scouting.datamanager.WorkspaceDataManagerImpl_Factory;
import io.syvino.scouting.di.AnalyticsModule_ProvideFirebaseAnalyticsFactory;
import io.syvino.scouting.di.AnalyticsModule_ProvideGrowthBookSDKFactory;
import io.syvino.scouting.di.ApiModules;
import io.syvino.scouting.di.ApiModules_ProvideApiRepositoryFactory;
import io.syvino.scouting.di.ApiModules_ProvideAuthInterceptorFactory;
import io.syvino.scouting.di.ApiModules_ProvideBaseOkHttpClientFactory;
import io.syvino.scouting.di.ApiModules_ProvideBaseUriFactory;
import io.syvino.scouting.di.ApiModules_ProvideHttpLoggingInterceptorFactory;
import io.syvino.scouting.di.ApiModules_ProvideRetrofitFactory;
import io.syvino.scouting.di.ApiModules_ProvideRetrofitHandlerFactory;
import io.syvino.scouting.di.CoroutineScopesModule_BindExternalScopeFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideCallDatabaseFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideCropDaoFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideCrossReferenceDaoFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideFieldDaoFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideGroupFieldsDaoFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideNdviMetaDaoFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideNotesDaoFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideRecentCropDaoFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideSeasonDaoFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideShareCodeDaoFactory;
import io.syvino.scouting.di.DataBaseModules_ProvideWorkspaceDaoFactory;
import io.syvino.scouting.di.ManagersModule_ProvideCredentialManagerFactory;
import io.syvino.scouting.di.ManagersModule_ProvideCropMapManagerFactory;
import io.syvino.scouting.di.ManagersModule_ProvideDateTimeManagerFactory;
import io.syvino.scouting.di.ManagersModule_ProvideImageCacheMangerFactory;
import io.syvino.scouting.di.ManagersModule_ProvideImageManagerFactory;
import io.syvino.scouting.di.ManagersModule_ProvideLocalizationManagerFactory;
import io.syvino.scouting.di.ManagersModule_ProvideMapBoxManagerFactory;
import io.syvino.scouting.di.ManagersModule_ProvideNetworkManagerFactory;
import io.syvino.scouting.di.ManagersModule_ProvideNotificationHelperFactory;
import io.syvino.scouting.di.ManagersModule_ProvideOptionsMenuManagerFactory;
import io.syvino.scouting.di.ManagersModule_ProvideServiceManagerFactory;
import io.syvino.scouting.di.PreferenceModule_ProvidePrefManagerFactory;
import io.syvino.scouting.managers.AnalyticsManager_Factory;
import io.syvino.scouting.managers.GrowthBookManager_Factory;
import io.syvino.scouting.ui.MainActivity;
import io.syvino.scouting.ui.viewModels.ActivityViewModel;
import io.syvino.scouting.ui.viewModels.ActivityViewModel_Factory;
import io.syvino.scouting.ui.viewModels.MapsViewModel;
import io.syvino.scouting.ui.viewModels.MapsViewModel_Factory;
import io.syvino.scouting.ui.viewModels.AuthViewModel;
import io.syvino.scouting.ui.viewModels.AuthViewModel_Factory;
import io.syvino.scouting.ui.viewModels.CropsViewModel;
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel;
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel_Factory;
import io.syvino.scouting.ui.viewModels.FieldsViewModel;
import io.syvino.scouting.ui.viewModels.NotesViewModel;
import io.syvino.scouting.ui.map.MapFragment;
import io.syvino.scouting.ui.map.MapFragment_MembersInjector;
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet;
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet_MembersInjector;
import io.syvino.scouting.datamanager.FieldDataManger;
import io.syvino.scouting.datamanager.GroupDataManager;
import io.syvino.scouting.datamanager.NoteDataManager;
import io.syvino.scouting.datamanager.SeasonDataManger;
import io.syvino.scouting.datamanager.ShareCodeDataManager;
import io.syvino.scouting.managers.AnalyticsManager;
import io.syvino.scouting.managers.CropMapManager;
import io.syvino.scouting.managers.DataTimeManager;
import io.syvino.scouting.managers.FieldsMapManager;
import io.syvino.scouting.managers.ImageCacheManager;
import io.syvino.scouting.managers.ImageManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.datamanager.MapBoxManager;
import io.syvino.scouting.managers.NetworkManager;
import io.syvino.scouting.managers.OptionsMenuManager;
import io.syvino.scouting.utils.DispatchersWrapper;
import io.syvino.scouting.utils.DispatchersWrapperImpl_Factory;
import io.syvino.scouting.workers.AuthorizationWorker;
import io.syvino.scouting.data.database.repository.CropRepository;
import io.syvino.scouting.data.database.repository.CrossReferenceRepository;
import io.syvino.scouting.data.database.repository.FieldRepository;
import io.syvino.scouting.data.database.repository.NdviMetaRepository;
import io.syvino.scouting.data.database.repository.NoteRepository;
import io.syvino.scouting.data.database.repository.SeasonRepository;
import io.syvino.scouting.datamanager.AddFieldsDataMangerImpl;
import io.syvino.scouting.datamanager.FieldDataManger;
import io.syvino.scouting.datamanager.GroupDataManager;
import io.syvino.scouting.datamanager.MapBoxManager;
import io.syvino.scouting.datamanager.NoteDataManager;
import io.syvino.scouting.datamanager.NoteDataManagerImpl;
import io.syvino.scouting.datamanager.OfflineDataManagerImpl;
import io.syvino.scouting.datamanager.SeasonDataManger;
import io.syvino.scouting.datamanager.ShareCodeDataManager;
import io.syvino.scouting.managers.AnalyticsManager;
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet;
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet_MembersInjector;
import io.syvino.scouting.managers.CropMapManager;
import io.syvino.scouting.managers.DataTimeManager;
import io.syvino.scouting.managers.FieldsMapManager;
import io.syvino.scouting.managers.FieldsMapManager_Factory;
import io.syvino.scouting.managers.ImageCacheManager;
import io.syvino.scouting.managers.ImageManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.managers.NetworkManager;
import io.syvino.scouting.managers.OptionsMenuManager;
import io.syvino.scouting.network.RetrofitHandler;
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel;
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel_Factory;
import io.syvino.scouting.ui.viewModels.CropsViewModel;
import io.syvino.scouting.ui.viewModels.EditNoteViewModel;
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel;
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel_Factory;
import io.syvino.scouting.ui.viewModels.FieldsViewModel;
import io.syvino.scouting.ui.viewModels.NotesViewModel;
import io.syvino.scouting.ui.viewModels.ProfileViewModel;
import io.syvino.scouting.ui.viewModels.ProfileViewModel_Factory;
import io.syvino.scouting.utils.DispatchersWrapper;
import io.syvino.scouting.workers.ImageLoaderWorker;
import io.syvino.scouting.workers.LastCleanTaskCreateDateWorker;
import io.syvino.scouting.workers.LoadLanguageWorker;
import io.syvino.scouting.workers.MetaDataWorker;
import io.syvino.scouting.workers.OfflineDataWorker;
import io.syvino.scouting.workers.ReSyncDataWorker;
import io.syvino.scouting.workers.SyncDataWorker;
import io.syvino.scouting.workers.UpdaterLastCleanDateWorker;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form of the component that Hilt generates for SyviNoApplication (no
 * annotation processing runs in this build). SingletonCImpl holds one scoped provider per binding
 * of the application graph; SwitchingProvider builds each binding from the checked-in factories,
 * with the implementation that each interface is bound to. The subcomponents follow
 * SyviNoApplication_HiltComponents.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSyviNoApplication_HiltComponents_SingletonC {
  private DaggerSyviNoApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ApiModules apiModules;

    public ApplicationContextModule applicationContextModule;

    public Builder() {
    }

    public Builder apiModules(ApiModules apiModules) {
      this.apiModules = Preconditions.checkNotNull(apiModules);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SyviNoApplication_HiltComponents.SingletonC build() {
      if (apiModules == null) {
        this.apiModules = new ApiModules();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(apiModules, applicationContextModule);
    }
  }

  public static final class ActivityRetainedCBuilder implements SyviNoApplication_HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public SyviNoApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  public static final class ActivityCBuilder implements SyviNoApplication_HiltComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SyviNoApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  public static final class FragmentCBuilder implements SyviNoApplication_HiltComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SyviNoApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  public static final class ViewWithFragmentCBuilder implements SyviNoApplication_HiltComponents.ViewWithFragmentC.Builder {
    public View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SyviNoApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  public static final class ViewCBuilder implements SyviNoApplication_HiltComponents.ViewC.Builder {
    public View view;

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SyviNoApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  public static final class ViewModelCBuilder implements SyviNoApplication_HiltComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public SyviNoApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl);
    }
  }

  public static final class ServiceCBuilder implements SyviNoApplication_HiltComponents.ServiceC.Builder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SyviNoApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl);
    }
  }

  public static final class ViewWithFragmentCImpl extends SyviNoApplication_HiltComponents.ViewWithFragmentC {
  }

  public static final class ViewCImpl extends SyviNoApplication_HiltComponents.ViewC {
  }

  /**
   * Fragments and bottom sheets. Those with injected members are injected here through their
   * members injectors.
   */
  public static final class FragmentCImpl extends SyviNoApplication_HiltComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }

    @Override
    public void inject(MapFragment mapFragment) {
      new MapFragment_MembersInjector(singletonCImpl.growthBookSDK).injectMembers(mapFragment);
    }

    @Override
    public void inject(FieldViewBottomSheet fieldViewBottomSheet) {
      new FieldViewBottomSheet_MembersInjector(singletonCImpl.dataTimeManager).injectMembers(fieldViewBottomSheet);
    }
  }

  public static final class ActivityCImpl extends SyviNoApplication_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl));
    }

    /**
     * The view models that Hilt creates; each one is built by ViewModelCImpl.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      Map<Class<?>, Boolean> keys = new HashMap<>();
      for (Class<?> viewModel : ViewModelCImpl.VIEW_MODELS) {
        keys.put(viewModel, Boolean.TRUE);
      }
      return Collections.unmodifiableMap(keys);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }
  }

  /**
   * Builds the @HiltViewModel view models from the singleton bindings, through their factories.
   */
  public static final class ViewModelCImpl extends SyviNoApplication_HiltComponents.ViewModelC {
    static final Class<?>[] VIEW_MODELS = {
        ActivityViewModel.class,
        AddFieldsViewModel.class,
        AuthViewModel.class,
        CropsViewModel.class,
        EditNoteViewModel.class,
        FieldDetailsViewModel.class,
        FieldsViewModel.class,
        NotesViewModel.class,
        ProfileViewModel.class,
        MapsViewModel.class
    };

    public final SingletonCImpl singletonCImpl;

    ViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      final SingletonCImpl s = singletonCImpl;
      Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      map.put(ActivityViewModel.class, () -> new ActivityViewModel_Factory(s.localizationManager, s.prefManager,
          s.dispatchersWrapper, s.growthBookManager, s.fieldDataManger, s.userSettingsDataManager,
          s.workspaceDataManager, s.networkManager, s.authDataManager, s.syncDataManager, s.context).get());
      map.put(AuthViewModel.class, () -> new AuthViewModel_Factory(s.context, s.prefManager, s.localizationManager,
          s.dispatchersWrapper, s.authDataManager).get());
      map.put(AddFieldsViewModel.class, () -> new AddFieldsViewModel_Factory(s.context, s.prefManager, s.dispatchersWrapper,
          s.localizationManager, s.addFieldsDataManger, s.dataTimeManager, s.workspaceDataManager, s.fieldDataManger,
          s.cropMapManager, s.seasonDataManger, s.networkManager, s.analyticsManager).get());
      map.put(CropsViewModel.class, () -> new CropsViewModel((LocalizationManager) s.localizationManager.get(),
          (DispatchersWrapper) s.dispatchersWrapper.get(), (FieldDataManger) s.fieldDataManger.get(),
          (DataTimeManager) s.dataTimeManager.get(), (CropMapManager) s.cropMapManager.get(),
          (NetworkManager) s.networkManager.get(), (PrefManager) s.prefManager.get()));
      map.put(EditNoteViewModel.class, () -> new EditNoteViewModel((NoteDataManager) s.noteDataManager.get(),
          (LocalizationManager) s.localizationManager.get(), (FieldDataManger) s.fieldDataManger.get(),
          (PrefManager) s.prefManager.get(), (DispatchersWrapper) s.dispatchersWrapper.get(),
          (MapBoxManager) s.mapBoxManager.get(), (ImageCacheManager) s.imageCacheManager.get(),
          (ImageManager) s.imageManager.get()));
      map.put(FieldDetailsViewModel.class, () -> (ViewModel) new FieldDetailsViewModel_Factory(s.context, s.fieldDataManger, s.prefManager,
          s.dispatchersWrapper, s.localizationManager, s.dataTimeManager, s.mapBoxManager, s.networkManager,
          s.noteDataManager, s.imageManager, s.shareCodeDataManager, s.analyticsManager, s.imageCacheManager).get());
      map.put(FieldsViewModel.class, () -> new FieldsViewModel((FieldDataManger) s.fieldDataManger.get(),
          (SeasonDataManger) s.seasonDataManger.get(), (GroupDataManager) s.groupDataManager.get(),
          (PrefManager) s.prefManager.get(), (DispatchersWrapper) s.dispatchersWrapper.get(),
          (LocalizationManager) s.localizationManager.get(), (OptionsMenuManager) s.optionsMenuManager.get(),
          (FieldsMapManager) s.fieldsMapManager.get(), (AnalyticsManager) s.analyticsManager.get()));
      map.put(NotesViewModel.class, () -> new NotesViewModel((NoteDataManager) s.noteDataManager.get(),
          (SeasonDataManger) s.seasonDataManger.get(), (GroupDataManager) s.groupDataManager.get(),
          (LocalizationManager) s.localizationManager.get(), (FieldDataManger) s.fieldDataManger.get(),
          (PrefManager) s.prefManager.get(), (DataTimeManager) s.dataTimeManager.get(),
          (DispatchersWrapper) s.dispatchersWrapper.get(), (MapBoxManager) s.mapBoxManager.get(),
          (ImageManager) s.imageManager.get(), (ShareCodeDataManager) s.shareCodeDataManager.get(),
          (AnalyticsManager) s.analyticsManager.get(), (NetworkManager) s.networkManager.get(),
          (ImageCacheManager) s.imageCacheManager.get()));
      map.put(ProfileViewModel.class, () -> (ViewModel) new ProfileViewModel_Factory(s.context, s.dispatchersWrapper, s.prefManager,
          s.localizationManager, s.workspaceDataManager, s.authDataManager, s.userSettingsDataManager,
          s.fieldDataManger).get());
      map.put(MapsViewModel.class, () -> (ViewModel) new MapsViewModel_Factory(s.context, s.prefManager, s.groupDataManager,
          s.seasonDataManger, s.dispatchersWrapper, s.fieldDataManger, s.localizationManager, s.dataTimeManager,
          s.imageCacheManager, s.noteDataManager, s.analyticsManager).get());
      map.put(NotesViewModel.class, () -> new NotesViewModel((NoteDataManager) s.noteDataManager.get(),
          (SeasonDataManger) s.seasonDataManger.get(), (GroupDataManager) s.groupDataManager.get(),
          (LocalizationManager) s.localizationManager.get(), (FieldDataManger) s.fieldDataManger.get(),
          (PrefManager) s.prefManager.get(), (DataTimeManager) s.dataTimeManager.get(),
          (DispatchersWrapper) s.dispatchersWrapper.get(), (MapBoxManager) s.mapBoxManager.get(),
          (ImageManager) s.imageManager.get(), (ShareCodeDataManager) s.shareCodeDataManager.get(),
          (AnalyticsManager) s.analyticsManager.get(), (NetworkManager) s.networkManager.get(),
          (ImageCacheManager) s.imageCacheManager.get()));
      map.put(FieldsViewModel.class, () -> new FieldsViewModel((FieldDataManger) s.fieldDataManger.get(),
          (SeasonDataManger) s.seasonDataManger.get(), (GroupDataManager) s.groupDataManager.get(),
          (PrefManager) s.prefManager.get(), (DispatchersWrapper) s.dispatchersWrapper.get(),
          (LocalizationManager) s.localizationManager.get(), (OptionsMenuManager) s.optionsMenuManager.get(),
          (FieldsMapManager) s.fieldsMapManager.get(), (AnalyticsManager) s.analyticsManager.get()));
      map.put(FieldDetailsViewModel.class, () -> (ViewModel) new FieldDetailsViewModel_Factory(s.context, s.fieldDataManger,
          s.prefManager, s.dispatchersWrapper, s.localizationManager, s.dataTimeManager, s.mapBoxManager,
          s.networkManager, s.noteDataManager, s.imageManager, s.shareCodeDataManager, s.analyticsManager,
          s.imageCacheManager).get());
      map.put(CropsViewModel.class, () -> new CropsViewModel((LocalizationManager) s.localizationManager.get(),
          (DispatchersWrapper) s.dispatchersWrapper.get(), (FieldDataManger) s.fieldDataManger.get(),
          (DataTimeManager) s.dataTimeManager.get(), (CropMapManager) s.cropMapManager.get(),
          (NetworkManager) s.networkManager.get(), (PrefManager) s.prefManager.get()));
      return Collections.unmodifiableMap(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  public static final class ActivityRetainedCImpl extends SyviNoApplication_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          () -> ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  public static final class ServiceCImpl extends SyviNoApplication_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void inject(FirebaseMsgService firebaseMsgService) {
      new FirebaseMsgService_MembersInjector(singletonCImpl.prefManager, singletonCImpl.notificationManager,
          singletonCImpl.authDataManager, singletonCImpl.dispatchersWrapper).injectMembers(firebaseMsgService);
    }
  }

  /**
   * The application graph. Every binding is a singleton here: its SwitchingProvider is wrapped in
   * DoubleCheck, so each object is built once, on first use.
   */
  public static final class SingletonCImpl extends SyviNoApplication_HiltComponents.SingletonC {
    public final ApiModules apiModules;

    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    public Provider context;
    public Provider dispatchersWrapper;
    public Provider coroutineScope;
    public Provider prefManager;
    public Provider localizationManager;
    public Provider dataTimeManager;
    public Provider database;
    public Provider cropDao;
    public Provider crossReferenceDao;
    public Provider fieldDao;
    public Provider groupDao;
    public Provider ndviMetaDao;
    public Provider notesDao;
    public Provider recentCropDao;
    public Provider seasonDao;
    public Provider shareCodeDao;
    public Provider workspaceDao;
    public Provider cropRepository;
    public Provider crossReferenceRepository;
    public Provider fieldRepository;
    public Provider groupRepository;
    public Provider ndviMetaRepository;
    public Provider noteRepository;
    public Provider recentCropsRepository;
    public Provider seasonRepository;
    public Provider shareCodeRepository;
    public Provider workspaceRepository;
    public Provider imageManager;
    public Provider imageCacheManager;
    public Provider networkManager;
    public Provider notificationManager;
    public Provider optionsMenuManager;
    public Provider serviceManager;
    public Provider credentialManager;
    public Provider mapBoxManager;
    public Provider cropMapManager;
    public Provider firebaseAnalytics;
    public Provider analyticsManager;
    public Provider growthBookSDK;
    public Provider growthBookManager;
    public Provider baseUrl;
    public Provider authInterceptor;
    public Provider httpLoggingInterceptor;
    public Provider okHttpClient;
    public Provider api;
    public Provider apiRepository;
    public Provider retrofitHandler;
    public Provider authDataManager;
    public Provider syncDataManager;
    public Provider seasonDataManger;
    public Provider userSettingsDataManager;
    public Provider workspaceDataManager;
    public Provider groupDataManager;
    public Provider ndviLastCleanDataManager;
    public Provider shareCodeDataManager;
    public Provider fieldDataManger;
    public Provider authorizationWorkerFactory;
    public Provider hiltWorkerFactory;
    public Provider noteDataManager;
    public Provider addFieldsDataManger;
    public Provider offlineDataManager;
    public Provider fieldsMapManager;
    public Provider syncDataWorkerFactory;
    public Provider offlineDataWorkerFactory;
    public Provider metaDataWorkerFactory;
    public Provider imageLoaderWorkerFactory;
    public Provider loadLanguageWorkerFactory;
    public Provider reSyncDataWorkerFactory;
    public Provider lastCleanTaskCreateDateWorkerFactory;
    public Provider updaterLastCleanDateWorkerFactory;

    SingletonCImpl(ApiModules apiModules, ApplicationContextModule applicationContextModule) {
      this.apiModules = apiModules;
      this.applicationContextModule = applicationContextModule;
      initialize();
    }

    private Provider scoped(int id) {
      return DoubleCheck.provider(new SwitchingProvider(singletonCImpl, id));
    }

    private void initialize() {
      this.context = scoped(0);
      this.dispatchersWrapper = scoped(1);
      this.coroutineScope = scoped(2);
      this.prefManager = scoped(3);
      this.localizationManager = scoped(4);
      this.dataTimeManager = scoped(5);
      this.database = scoped(6);
      this.cropDao = scoped(7);
      this.crossReferenceDao = scoped(8);
      this.fieldDao = scoped(9);
      this.groupDao = scoped(10);
      this.ndviMetaDao = scoped(11);
      this.notesDao = scoped(12);
      this.recentCropDao = scoped(13);
      this.seasonDao = scoped(14);
      this.shareCodeDao = scoped(15);
      this.workspaceDao = scoped(16);
      this.cropRepository = scoped(17);
      this.crossReferenceRepository = scoped(18);
      this.fieldRepository = scoped(19);
      this.groupRepository = scoped(20);
      this.ndviMetaRepository = scoped(21);
      this.noteRepository = scoped(22);
      this.recentCropsRepository = scoped(23);
      this.seasonRepository = scoped(24);
      this.shareCodeRepository = scoped(25);
      this.workspaceRepository = scoped(26);
      this.imageManager = scoped(27);
      this.imageCacheManager = scoped(28);
      this.networkManager = scoped(29);
      this.notificationManager = scoped(30);
      this.optionsMenuManager = scoped(31);
      this.serviceManager = scoped(32);
      this.credentialManager = scoped(33);
      this.mapBoxManager = scoped(34);
      this.cropMapManager = scoped(35);
      this.firebaseAnalytics = scoped(36);
      this.analyticsManager = scoped(37);
      this.growthBookSDK = scoped(38);
      this.growthBookManager = scoped(39);
      this.baseUrl = scoped(40);
      this.authInterceptor = scoped(41);
      this.httpLoggingInterceptor = scoped(42);
      this.okHttpClient = scoped(43);
      this.api = scoped(44);
      this.apiRepository = scoped(45);
      this.retrofitHandler = scoped(46);
      this.authDataManager = scoped(47);
      this.syncDataManager = scoped(48);
      this.seasonDataManger = scoped(49);
      this.userSettingsDataManager = scoped(50);
      this.workspaceDataManager = scoped(51);
      this.groupDataManager = scoped(52);
      this.ndviLastCleanDataManager = scoped(53);
      this.shareCodeDataManager = scoped(54);
      this.fieldDataManger = scoped(55);
      this.authorizationWorkerFactory = scoped(56);
      this.hiltWorkerFactory = scoped(57);
      this.noteDataManager = scoped(58);
      this.addFieldsDataManger = scoped(59);
      this.offlineDataManager = scoped(60);
      this.fieldsMapManager = scoped(61);
      this.syncDataWorkerFactory = scoped(62);
      this.offlineDataWorkerFactory = scoped(63);
      this.metaDataWorkerFactory = scoped(64);
      this.imageLoaderWorkerFactory = scoped(65);
      this.loadLanguageWorkerFactory = scoped(66);
      this.reSyncDataWorkerFactory = scoped(67);
      this.lastCleanTaskCreateDateWorkerFactory = scoped(68);
      this.updaterLastCleanDateWorkerFactory = scoped(69);
    }

    /**
     * The assisted factory of each @HiltWorker worker, keyed by the worker's class name.
     */
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
      Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map = new HashMap<>();
      map.put(AuthorizationWorker.class.getName(), authorizationWorkerFactory);
      map.put(SyncDataWorker.class.getName(), syncDataWorkerFactory);
      map.put(OfflineDataWorker.class.getName(), offlineDataWorkerFactory);
      map.put(MetaDataWorker.class.getName(), metaDataWorkerFactory);
      map.put(ImageLoaderWorker.class.getName(), imageLoaderWorkerFactory);
      map.put(LoadLanguageWorker.class.getName(), loadLanguageWorkerFactory);
      map.put(ReSyncDataWorker.class.getName(), reSyncDataWorkerFactory);
      map.put(LastCleanTaskCreateDateWorker.class.getName(), lastCleanTaskCreateDateWorkerFactory);
      map.put(UpdaterLastCleanDateWorker.class.getName(), updaterLastCleanDateWorkerFactory);
      return Collections.unmodifiableMap(map);
    }

    @Override
    public void inject(SyviNoApplication syviNoApplication) {
      new SyviNoApplication_MembersInjector(coroutineScope, hiltWorkerFactory, serviceManager,
          localizationManager, prefManager, imageManager).injectMembers(syviNoApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    public static final class SwitchingProvider implements Provider<Object> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        final SingletonCImpl s = singletonCImpl;
        switch (id) {
          case 0: return ApplicationContextModule_ProvideContextFactory.provideContext(s.applicationContextModule);
          case 1: return new DispatchersWrapperImpl_Factory().get();
          case 2: return new CoroutineScopesModule_BindExternalScopeFactory(s.dispatchersWrapper).get();
          case 3: return new PreferenceModule_ProvidePrefManagerFactory(s.context, s.coroutineScope).get();
          case 4: return new ManagersModule_ProvideLocalizationManagerFactory(s.context, s.prefManager).get();
          case 5: return new ManagersModule_ProvideDateTimeManagerFactory(s.localizationManager, s.prefManager).get();
          case 6: return new DataBaseModules_ProvideCallDatabaseFactory(s.context).get();
          case 7: return new DataBaseModules_ProvideCropDaoFactory(s.database).get();
          case 8: return new DataBaseModules_ProvideCrossReferenceDaoFactory(s.database).get();
          case 9: return new DataBaseModules_ProvideFieldDaoFactory(s.database).get();
          case 10: return new DataBaseModules_ProvideGroupFieldsDaoFactory(s.database).get();
          case 11: return new DataBaseModules_ProvideNdviMetaDaoFactory(s.database).get();
          case 12: return new DataBaseModules_ProvideNotesDaoFactory(s.database).get();
          case 13: return new DataBaseModules_ProvideRecentCropDaoFactory(s.database).get();
          case 14: return new DataBaseModules_ProvideSeasonDaoFactory(s.database).get();
          case 15: return new DataBaseModules_ProvideShareCodeDaoFactory(s.database).get();
          case 16: return new DataBaseModules_ProvideWorkspaceDaoFactory(s.database).get();
          case 17: return new CropRepositoryImpl_Factory(s.database, s.cropDao).get();
          case 18: return new CrossReferenceRepositoryImpl_Factory(s.database, s.crossReferenceDao).get();
          case 19: return new FieldRepositoryImpl_Factory(s.database, s.fieldDao).get();
          case 20: return new GroupRepositoryImpl_Factory(s.database, s.groupDao).get();
          case 21: return new NdviMetaRepositoryImpl_Factory(s.database, s.ndviMetaDao).get();
          case 22: return new NoteRepositoryImpl_Factory(s.database, s.notesDao, s.imageManager).get();
          case 23: return new RecentCropsRepositoryImpl_Factory(s.database, s.recentCropDao).get();
          case 24: return new SeasonRepositoryImpl_Factory(s.database, s.seasonDao).get();
          case 25: return new ShareCodeRepositoryImpl_Factory(s.database, s.shareCodeDao).get();
          case 26: return new WorkspaceRepositoryImp_Factory(s.database, s.workspaceDao).get();
          case 27: return new ManagersModule_ProvideImageManagerFactory(s.context).get();
          case 28: return new ManagersModule_ProvideImageCacheMangerFactory(s.context).get();
          case 29: return new ManagersModule_ProvideNetworkManagerFactory(s.context, s.localizationManager).get();
          case 30: return new ManagersModule_ProvideNotificationHelperFactory(s.context).get();
          case 31: return new ManagersModule_ProvideOptionsMenuManagerFactory(s.localizationManager).get();
          case 32: return new ManagersModule_ProvideServiceManagerFactory(s.context, s.prefManager).get();
          case 33: return new ManagersModule_ProvideCredentialManagerFactory(s.context).get();
          case 34: return new ManagersModule_ProvideMapBoxManagerFactory(s.context, s.localizationManager).get();
          case 35: return new ManagersModule_ProvideCropMapManagerFactory(s.localizationManager, s.dataTimeManager).get();
          case 36: return new AnalyticsModule_ProvideFirebaseAnalyticsFactory(s.context).get();
          case 37: return new AnalyticsManager_Factory(s.firebaseAnalytics, s.dataTimeManager).get();
          case 38: return new AnalyticsModule_ProvideGrowthBookSDKFactory(s.prefManager).get();
          case 39: return new GrowthBookManager_Factory(s.growthBookSDK).get();
          case 40: return new ApiModules_ProvideBaseUriFactory(s.apiModules, s.prefManager).get();
          case 41: return new ApiModules_ProvideAuthInterceptorFactory(s.apiModules, s.prefManager).get();
          case 42: return new ApiModules_ProvideHttpLoggingInterceptorFactory(s.apiModules).get();
          case 43: return new ApiModules_ProvideBaseOkHttpClientFactory(s.apiModules, s.authInterceptor, s.httpLoggingInterceptor).get();
          case 44: return new ApiModules_ProvideRetrofitFactory(s.apiModules, s.baseUrl, s.okHttpClient).get();
          case 45: return new ApiModules_ProvideApiRepositoryFactory(s.apiModules, s.api).get();
          case 46: return new ApiModules_ProvideRetrofitHandlerFactory(s.apiModules, s.context, s.api, s.dispatchersWrapper).get();
          case 47: return new AuthDataManagerImpl((io.syvino.scouting.utils.DispatchersWrapper) s.dispatchersWrapper.get(),
              (io.syvino.scouting.network.RetrofitHandler) s.retrofitHandler.get(), (ApiRepository) s.apiRepository.get(),
              (androidx.credentials.CredentialManager) s.credentialManager.get(), (PrefManager) s.prefManager.get(),
              (io.syvino.scouting.managers.ImageCacheManager) s.imageCacheManager.get());
          case 48: return new SyncDataManagerImpl_Factory(s.dispatchersWrapper, s.prefManager, s.apiRepository, s.noteRepository,
              s.fieldRepository, s.cropRepository, s.groupRepository, s.seasonRepository, s.crossReferenceRepository,
              s.ndviMetaRepository, s.workspaceRepository, s.retrofitHandler, s.dataTimeManager, s.localizationManager,
              s.imageManager, s.shareCodeRepository, s.imageCacheManager, s.growthBookManager).get();
          case 49: return new SeasonDataMangerImpl((io.syvino.scouting.utils.DispatchersWrapper) s.dispatchersWrapper.get(),
              (PrefManager) s.prefManager.get(), (ApiRepository) s.apiRepository.get(),
              (io.syvino.scouting.data.database.repository.SeasonRepository) s.seasonRepository.get(),
              (io.syvino.scouting.network.RetrofitHandler) s.retrofitHandler.get(),
              (io.syvino.scouting.managers.LocalizationManager) s.localizationManager.get(),
              (io.syvino.scouting.data.database.repository.FieldRepository) s.fieldRepository.get(),
              (io.syvino.scouting.data.database.repository.CrossReferenceRepository) s.crossReferenceRepository.get());
          case 50: return new UserSettingsDataManagerImpl_Factory(s.prefManager, s.dispatchersWrapper, s.apiRepository, s.retrofitHandler).get();
          case 51: return new WorkspaceDataManagerImpl_Factory(s.prefManager, s.dispatchersWrapper, s.workspaceRepository).get();
          case 52: return new GroupDataManagerImpl_Factory(s.prefManager, s.apiRepository, s.dispatchersWrapper, s.groupRepository).get();
          case 53: return new NdviLastCleanDataManagerImpl_Factory(s.dispatchersWrapper, s.apiRepository, s.prefManager,
              s.ndviMetaRepository, s.retrofitHandler).get();
          case 54: return new ShareCodeDataManagerImpl((io.syvino.scouting.utils.DispatchersWrapper) s.dispatchersWrapper.get(),
              (io.syvino.scouting.network.RetrofitHandler) s.retrofitHandler.get(), (PrefManager) s.prefManager.get(),
              (ApiRepository) s.apiRepository.get(),
              (io.syvino.scouting.data.database.repository.ShareCodeRepository) s.shareCodeRepository.get(),
              (io.syvino.scouting.data.database.repository.SeasonRepository) s.seasonRepository.get(),
              (io.syvino.scouting.data.database.repository.CrossReferenceRepository) s.crossReferenceRepository.get(),
              (io.syvino.scouting.data.database.repository.NoteRepository) s.noteRepository.get());
          case 55: return new FieldDataMangerImpl((io.syvino.scouting.utils.DispatchersWrapper) s.dispatchersWrapper.get(),
              (ApiRepository) s.apiRepository.get(), (io.syvino.scouting.network.RetrofitHandler) s.retrofitHandler.get(),
              (io.syvino.scouting.data.database.repository.FieldRepository) s.fieldRepository.get(),
              (io.syvino.scouting.data.database.repository.NdviMetaRepository) s.ndviMetaRepository.get(),
              (io.syvino.scouting.data.database.repository.RecentCropsRepository) s.recentCropsRepository.get(),
              (io.syvino.scouting.data.database.repository.GroupRepository) s.groupRepository.get(),
              (io.syvino.scouting.data.database.repository.CropRepository) s.cropRepository.get(),
              (PrefManager) s.prefManager.get(), (io.syvino.scouting.managers.CropMapManager) s.cropMapManager.get(),
              (io.syvino.scouting.data.database.repository.NoteRepository) s.noteRepository.get(),
              (io.syvino.scouting.managers.ImageManager) s.imageManager.get(),
              (io.syvino.scouting.managers.AnalyticsManager) s.analyticsManager.get(),
              (io.syvino.scouting.managers.DataTimeManager) s.dataTimeManager.get(),
              (io.syvino.scouting.data.database.repository.CrossReferenceRepository) s.crossReferenceRepository.get());
          case 56: return new AuthorizationWorkerFactory(this);
          case 57: return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(s.workerFactories());
          case 58: return new NoteDataManagerImpl((DispatchersWrapper) s.dispatchersWrapper.get(),
              (NoteRepository) s.noteRepository.get(), (ImageManager) s.imageManager.get(),
              (DataTimeManager) s.dataTimeManager.get(), (PrefManager) s.prefManager.get());
          case 59: return new AddFieldsDataMangerImpl((DispatchersWrapper) s.dispatchersWrapper.get(),
              (ApiRepository) s.apiRepository.get(), (PrefManager) s.prefManager.get(),
              (FieldRepository) s.fieldRepository.get(), (CropRepository) s.cropRepository.get(),
              (CrossReferenceRepository) s.crossReferenceRepository.get(), (SeasonRepository) s.seasonRepository.get(),
              (RetrofitHandler) s.retrofitHandler.get(), (DataTimeManager) s.dataTimeManager.get(),
              (AnalyticsManager) s.analyticsManager.get());
          case 60: return new OfflineDataManagerImpl((DispatchersWrapper) s.dispatchersWrapper.get(),
              (PrefManager) s.prefManager.get(), (ApiRepository) s.apiRepository.get(),
              (NoteRepository) s.noteRepository.get(), (RetrofitHandler) s.retrofitHandler.get(),
              (ImageManager) s.imageManager.get(), (FieldRepository) s.fieldRepository.get(),
              (SeasonRepository) s.seasonRepository.get(), (CropRepository) s.cropRepository.get(),
              (CrossReferenceRepository) s.crossReferenceRepository.get(), (NdviMetaRepository) s.ndviMetaRepository.get());
          case 61: return new FieldsMapManager_Factory(s.localizationManager, s.fieldDataManger, s.prefManager,
              s.dataTimeManager).get();
          case 62: return new SyncDataWorkerFactory(this);
          case 63: return new OfflineDataWorkerFactory(this);
          case 64: return new MetaDataWorkerFactory(this);
          case 65: return new ImageLoaderWorkerFactory(this);
          case 66: return new LoadLanguageWorkerFactory(this);
          case 67: return new ReSyncDataWorkerFactory(this);
          case 68: return new LastCleanTaskCreateDateWorkerFactory(this);
          case 69: return new UpdaterLastCleanDateWorkerFactory(this);
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
