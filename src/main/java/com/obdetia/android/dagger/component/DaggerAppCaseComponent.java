/*
 * Wires dependencies into case screens, controllers, view models, repositories, widget classes and
 * background sync workers. A Builder collects three modules: AppCaseModule is required, and
 * RestModule and CaseModule fall back to new instances. The private constructor hands the Builder
 * to initialize, which keeps the modules in fields and builds the shared providers. Each public
 * inject forwards to a private helper that sets the target's fields through its MembersInjector,
 * calling module methods anew on each use. Only the application instance is memoized, and any null
 * returned by a module method is turned into a NullPointerException.
 */
package com.obdetia.android.dagger.component;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.cases.AddCaseController_MembersInjector;
import com.obdetia.android.cases.AddCaseFormActivity;
import com.obdetia.android.cases.AddCaseFormActivity_MembersInjector;
import com.obdetia.android.cases.CaseDetailActivityController;
import com.obdetia.android.cases.CaseDetailActivityController_MembersInjector;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.cases.CaseDetailsActivity_MembersInjector;
import com.obdetia.android.cases.CaseManagementFragment;
import com.obdetia.android.cases.CaseManagementFragmentController;
import com.obdetia.android.cases.CaseManagementFragmentController_MembersInjector;
import com.obdetia.android.cases.ClosedCaseFragment;
import com.obdetia.android.cases.OpenedCaseFragment;
import com.obdetia.android.cases.OpenedCaseFragment_MembersInjector;
import com.obdetia.android.cases.Repository.CaseHelperBridge;
import com.obdetia.android.cases.Repository.CaseHelperBridge_MembersInjector;
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository;
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository_MembersInjector;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;
import com.obdetia.android.cases.Repository.CaseRemoteRepository_MembersInjector;
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel;
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel_MembersInjector;
import com.obdetia.android.cases.ViewModel.CaseViewModel;
import com.obdetia.android.cases.ViewModel.CaseViewModel_MembersInjector;
import com.obdetia.android.cases.adddetail.AddDetailsController;
import com.obdetia.android.cases.adddetail.AddDetailsController_MembersInjector;
import com.obdetia.android.cases.bgwork.SyncCourtOrder;
import com.obdetia.android.cases.bgwork.SyncEvidence;
import com.obdetia.android.cases.bgwork.SyncFact;
import com.obdetia.android.cases.bgwork.SyncFact_MembersInjector;
import com.obdetia.android.cases.bgwork.SyncHearing;
import com.obdetia.android.cases.bgwork.SyncHearing_MembersInjector;
import com.obdetia.android.cases.bgwork.SyncNotes;
import com.obdetia.android.cases.bgwork.SyncNotes_MembersInjector;
import com.obdetia.android.cases.bgwork.SyncSupportAct;
import com.obdetia.android.cases.bgwork.SyncSupportAct_MembersInjector;
import com.obdetia.android.dagger.module.AppCaseModule;
import com.obdetia.android.dagger.module.AppCaseModule_ProvideAppFactory;
import com.obdetia.android.dagger.module.CaseModule;
import com.obdetia.android.dagger.module.CaseModule_CaseHistoryRemoteRepositoryFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideAddCaseControllerFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideCaseDetailActivityControllerFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideCaseHelperBridgeFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideCaseHistoryLocalRepositoryFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideCaseLocalRepositoryFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideCasePreferenceUtilsFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideCaseRemoteRepositoryFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideWidgetCaseDisplayControllerFactory;
import com.obdetia.android.dagger.module.CaseModule_ProvideWorkRequestHelperFactory;
import com.obdetia.android.dagger.module.RestModule;
import com.obdetia.android.dagger.module.RestModule_ProvideAddCaseResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideCaseDetailResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideCaseListResponseEventSubscriberFactory;
import com.obdetia.android.dagger.module.RestModule_ProvideRestClientManagerFactoryFactory;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.syncprocess.CaseRemoteWorker;
import com.obdetia.android.syncprocess.CaseRemoteWorker_MembersInjector;
import com.obdetia.android.syncprocess.remotesync.SyncCase;
import com.obdetia.android.syncprocess.remotesync.SyncCase_MembersInjector;
import com.obdetia.android.util.SharedPreference.CasePreferenceUtils;
import com.obdetia.android.widget.WidgetCaseDisplayController;
import com.obdetia.android.widget.WidgetCaseDisplayController_MembersInjector;
import com.obdetia.android.widget.WidgetDisplayService;
import com.obdetia.android.widget.WidgetDisplayService_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Subscriber;

/**
 * A component is obtained only through Builder.build because the constructor is private. One
 * component keeps one set of module objects, and every inject call on it reads from those same
 * modules.
 */
public final class DaggerAppCaseComponent implements AppCaseComponent {
  /**
   * Wrapped in DoubleCheck, so every injection through this component gets the same
   * ObdeTiaApplication object. That object is created by the first get and cached from then on.
   */
  private Provider<ObdeTiaApplication> provideAppProvider;

  /**
   * Read directly for gson() and context() during injection. It is never null once build has
   * succeeded, because build rejects a missing AppCaseModule.
   */
  private AppCaseModule appCaseModule;

  /**
   * Used for the rest client manager factory on each injection that needs one. Build fills in a
   * default RestModule if none was given, so it is never null here.
   */
  private RestModule restModule;

  /**
   * Not wrapped in DoubleCheck, so each get runs the module's provides method again. The Provider
   * itself, not a Subscriber, is what AddCaseController receives.
   */
  private Provider<Subscriber<AddCaseResponseEvent>>
      provideAddCaseResponseEventSubscriberProvider;

  /**
   * Source of local and remote repositories, controllers, the helper bridge, preference utils and
   * the work request helper. It defaults to a new CaseModule when the Builder was given none.
   */
  private CaseModule caseModule;

  /**
   * An unscoped provider handed as-is to CaseManagementFragmentController. A Subscriber is created
   * only when that controller calls get, and a new one on each call.
   */
  private Provider<Subscriber<CaseListResponseEvent>>
      provideCaseListResponseEventSubscriberProvider;

  /**
   * An unscoped provider passed as-is to CaseDetailActivityController. Each get asks RestModule
   * for a fresh CaseDetailResponseEvent subscriber.
   */
  private Provider<Subscriber<CaseDetailResponseEvent>>
      provideCaseDetailResponseEventSubscriberProvider;

  /**
   * Only Builder.build calls this, after it has guaranteed that all three module fields of the
   * builder are non-null.
   */
  private DaggerAppCaseComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. appCaseModule must be set on it before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the preference utils by passing the AppCaseModule context to CaseModule. A null context
   * or a null result throws NullPointerException with the provides-method message. Nothing is
   * cached, so each caller triggers a new module call.
   */
  private CasePreferenceUtils getCasePreferenceUtils() {
    return Preconditions.checkNotNull(
        CaseModule_ProvideCasePreferenceUtilsFactory.proxyProvideCasePreferenceUtils(
            caseModule, Preconditions.checkNotNull(
                appCaseModule.context(),
                "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Copies the modules out of the builder and creates the providers. Later changes to the Builder
   * do not reach this component, since its references are taken only here.
   */
  private void initialize(final Builder builder) {
    // The factory keeps the module passed to it, so building this before the appCaseModule field
    // is assigned below does no harm. DoubleCheck makes get return one cached application.
    this.provideAppProvider =
        DoubleCheck.provider(
            AppCaseModule_ProvideAppFactory.create(builder.appCaseModule));
    this.restModule = builder.restModule;
    // Made from builder.restModule, the same object stored in restModule above. Subscribers and
    // the rest client factory therefore come from a single RestModule.
    this.provideAddCaseResponseEventSubscriberProvider =
        RestModule_ProvideAddCaseResponseEventSubscriberFactory.create(builder.restModule);
    this.caseModule = builder.caseModule;
    this.appCaseModule = builder.appCaseModule;
    // This provider and the next one are plain factories without caching. This one is read only by
    // CaseManagementFragmentController injection.
    this.provideCaseListResponseEventSubscriberProvider =
        RestModule_ProvideCaseListResponseEventSubscriberFactory.create(builder.restModule);
    this.provideCaseDetailResponseEventSubscriberProvider =
        RestModule_ProvideCaseDetailResponseEventSubscriberFactory.create(builder.restModule);
  }

  @Override
  public void inject(AddCaseController controller) {
    injectAddCaseController(controller);
  }

  @Override
  public void inject(AddCaseFormActivity activity) {
    injectAddCaseFormActivity(activity);
  }

  @Override
  public void inject(CaseManagementFragmentController casemanageContr) {
    injectCaseManagementFragmentController(casemanageContr);
  }

  /**
   * Touches no fields of the fragment. Calling it is valid and harmless, the same as for
   * ClosedCaseFragment, SyncCourtOrder and SyncEvidence below.
   */
  @Override
  public void inject(CaseManagementFragment caseManagementFragment) {
    // This is deliberately empty
  }

  @Override
  public void inject(OpenedCaseFragment openedCaseFragment) {
    injectOpenedCaseFragment(openedCaseFragment);
  }

  @Override
  public void inject(ClosedCaseFragment closedCaseFragment) {
    // This is deliberately empty
  }

  @Override
  public void inject(CaseDetailsActivity activity) {
    injectCaseDetailsActivity(activity);
  }

  @Override
  public void inject(CaseDetailActivityController controller) {
    injectCaseDetailActivityController(controller);
  }

  @Override
  public void inject(AddDetailsController controller) {
    injectAddDetailsController(controller);
  }

  @Override
  public void inject(WidgetDisplayService displayWidget) {
    injectWidgetDisplayService(displayWidget);
  }

  @Override
  public void inject(WidgetCaseDisplayController controller) {
    injectWidgetCaseDisplayController(controller);
  }

  @Override
  public void inject(CaseRemoteRepository caseRemoteRepository) {
    injectCaseRemoteRepository(caseRemoteRepository);
  }

  @Override
  public void inject(CaseViewModel caseViewModel) {
    injectCaseViewModel(caseViewModel);
  }

  @Override
  public void inject(CaseHelperBridge caseHelperBridge) {
    injectCaseHelperBridge(caseHelperBridge);
  }

  @Override
  public void inject(SyncCase syncCase) {
    injectSyncCase(syncCase);
  }

  @Override
  public void inject(CaseDetailViewModel viewModel) {
    injectCaseDetailViewModel(viewModel);
  }

  @Override
  public void inject(CaseHistoryRemoteRepository caseOverriewRepository) {
    injectCaseHistoryRemoteRepository(caseOverriewRepository);
  }

  @Override
  public void inject(SyncHearing syncHearing) {
    injectSyncHearing(syncHearing);
  }

  @Override
  public void inject(SyncCourtOrder syncCourtOrder) {
    // This is deliberately empty
  }

  @Override
  public void inject(SyncNotes syncNotes) {
    injectSyncNotes(syncNotes);
  }

  @Override
  public void inject(SyncEvidence syncEvidence) {
    // This is deliberately empty
  }

  @Override
  public void inject(SyncFact syncFact) {
    injectSyncFact(syncFact);
  }

  @Override
  public void inject(SyncSupportAct syncSupportAct) {
    injectSyncSupportAct(syncSupportAct);
  }

  @Override
  public void inject(CaseRemoteWorker caseRemoteWorker) {
    injectCaseRemoteWorker(caseRemoteWorker);
  }

  /**
   * Each helper sets fields in the listed order and returns the same instance. If a module returns
   * null part way through, the exception leaves the earlier fields already set and the later ones
   * untouched.
   */
  @CanIgnoreReturnValue
  private AddCaseController injectAddCaseController(AddCaseController instance) {
    // provideAppProvider is memoized, so this mApp is the same object that every other target of
    // this component gets.
    AddCaseController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    // The rest client manager factory is requested anew from RestModule for this target. A null
    // from the module raises NullPointerException before the next field is set.
    AddCaseController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    // The provider object is stored rather than one Subscriber, so the controller can call get for
    // a new subscriber whenever it needs one.
    AddCaseController_MembersInjector.injectMCreateCaseResponseEventSubscriber(
        instance, provideAddCaseResponseEventSubscriberProvider);
    return instance;
  }

  @CanIgnoreReturnValue
  private AddCaseFormActivity injectAddCaseFormActivity(AddCaseFormActivity instance) {
    // The controller comes straight from CaseModule. Whether it shares state with other injections
    // depends only on what CaseModule returns.
    AddCaseFormActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideAddCaseControllerFactory.proxyProvideAddCaseController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    // Gson is taken from AppCaseModule on each injection. Four sync workers and
    // CaseDetailViewModel use the same call.
    AddCaseFormActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appCaseModule.gson(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private CaseManagementFragmentController injectCaseManagementFragmentController(
      CaseManagementFragmentController instance) {
    CaseManagementFragmentController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    CaseManagementFragmentController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    // Despite the member name, the subscriber given here is the case list provider, not the
    // add-case one.
    CaseManagementFragmentController_MembersInjector.injectMCreateCaseResponseEventSubscriber(
        instance, provideCaseListResponseEventSubscriberProvider);
    return instance;
  }

  @CanIgnoreReturnValue
  private OpenedCaseFragment injectOpenedCaseFragment(OpenedCaseFragment instance) {
    // The fragment's only dependency is the work request helper, which CaseModule supplies.
    OpenedCaseFragment_MembersInjector.injectWorkRequestHelper(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideWorkRequestHelperFactory.proxyProvideWorkRequestHelper(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private CaseDetailsActivity injectCaseDetailsActivity(CaseDetailsActivity instance) {
    // The activity gets the detail controller and Gson. The controller is not run through
    // injectCaseDetailActivityController here.
    CaseDetailsActivity_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseDetailActivityControllerFactory
                .proxyProvideCaseDetailActivityController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseDetailsActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appCaseModule.gson(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private CaseDetailActivityController injectCaseDetailActivityController(
      CaseDetailActivityController instance) {
    CaseDetailActivityController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    CaseDetailActivityController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    // Passes the unscoped detail-response provider, so each get on the controller side produces a
    // separate subscriber.
    CaseDetailActivityController_MembersInjector.injectMCaseDetailResponseEventSubscriber(
        instance, provideCaseDetailResponseEventSubscriberProvider);
    return instance;
  }

  @CanIgnoreReturnValue
  private AddDetailsController injectAddDetailsController(AddDetailsController instance) {
    // AddDetailsController gets only the app and the rest client factory, with no response
    // subscriber provider.
    AddDetailsController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    AddDetailsController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private WidgetDisplayService injectWidgetDisplayService(WidgetDisplayService instance) {
    // The widget service receives the display controller as CaseModule returns it, without
    // injecting that controller's own fields here.
    WidgetDisplayService_MembersInjector.injectMController(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideWidgetCaseDisplayControllerFactory
                .proxyProvideWidgetCaseDisplayController(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private WidgetCaseDisplayController injectWidgetCaseDisplayController(
      WidgetCaseDisplayController instance) {
    // Like AddDetailsController, this controller receives only the app and a rest client manager
    // factory.
    WidgetCaseDisplayController_MembersInjector.injectMApp(instance, provideAppProvider.get());
    WidgetCaseDisplayController_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private CaseRemoteRepository injectCaseRemoteRepository(CaseRemoteRepository instance) {
    // The rest client factory is set first and the helper bridge last. If a later module method
    // fails, the repository is left partly populated.
    CaseRemoteRepository_MembersInjector.injectRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseRemoteRepository_MembersInjector.injectMApp(instance, provideAppProvider.get());
    // Each call builds new preference utils through getCasePreferenceUtils, using the
    // AppCaseModule context.
    CaseRemoteRepository_MembersInjector.injectCasePreferenceUtils(
        instance, getCasePreferenceUtils());
    CaseRemoteRepository_MembersInjector.injectCaseLocalRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseLocalRepositoryFactory.proxyProvideCaseLocalRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseRemoteRepository_MembersInjector.injectCaseHelperBridge(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseHelperBridgeFactory.proxyProvideCaseHelperBridge(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private CaseViewModel injectCaseViewModel(CaseViewModel instance) {
    // The remote repository comes straight from CaseModule, and this component does not inject its
    // fields. They get set only if someone calls inject(CaseRemoteRepository) on it.
    CaseViewModel_MembersInjector.injectCaseRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseRemoteRepositoryFactory.proxyProvideCaseRemoteRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseViewModel_MembersInjector.injectCaseLocalRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseLocalRepositoryFactory.proxyProvideCaseLocalRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private CaseHelperBridge injectCaseHelperBridge(CaseHelperBridge instance) {
    // The bridge gets its local repository before mApp. Both are plain field sets, so their order
    // matters only if a module throws.
    CaseHelperBridge_MembersInjector.injectCaseLocalRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseLocalRepositoryFactory.proxyProvideCaseLocalRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseHelperBridge_MembersInjector.injectMApp(instance, provideAppProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SyncCase injectSyncCase(SyncCase instance) {
    // SyncCase gets local and remote repositories plus preference utils. It is the only target
    // besides CaseRemoteRepository that uses getCasePreferenceUtils.
    SyncCase_MembersInjector.injectCaseLocalRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseLocalRepositoryFactory.proxyProvideCaseLocalRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncCase_MembersInjector.injectCaseRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseRemoteRepositoryFactory.proxyProvideCaseRemoteRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncCase_MembersInjector.injectCasePreferenceUtils(
        instance, getCasePreferenceUtils());
    return instance;
  }

  @CanIgnoreReturnValue
  private CaseDetailViewModel injectCaseDetailViewModel(CaseDetailViewModel instance) {
    // CaseDetailViewModel has the most dependencies in this component, six in all: two case
    // repositories, two history repositories, Gson and the work request helper.
    CaseDetailViewModel_MembersInjector.injectCaseRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseRemoteRepositoryFactory.proxyProvideCaseRemoteRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseDetailViewModel_MembersInjector.injectCaseLocalRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseLocalRepositoryFactory.proxyProvideCaseLocalRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseDetailViewModel_MembersInjector.injectCaseHistoryLocalRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseHistoryLocalRepositoryFactory.proxyProvideCaseHistoryLocalRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    // The history remote repository comes from CaseModule as is. Its rest client factory is set
    // only if inject(CaseHistoryRemoteRepository) is called on that object.
    CaseDetailViewModel_MembersInjector.injectCaseHistoryRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_CaseHistoryRemoteRepositoryFactory.proxyCaseHistoryRemoteRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseDetailViewModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appCaseModule.gson(), "Cannot return null from a non-@Nullable @Provides method"));
    CaseDetailViewModel_MembersInjector.injectWorkRequestHelper(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideWorkRequestHelperFactory.proxyProvideWorkRequestHelper(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private CaseHistoryRemoteRepository injectCaseHistoryRemoteRepository(
      CaseHistoryRemoteRepository instance) {
    // The history repository's only dependency here is the rest client manager factory from
    // RestModule.
    CaseHistoryRemoteRepository_MembersInjector.injectMRestClientManagerFactory(
        instance,
        Preconditions.checkNotNull(
            RestModule_ProvideRestClientManagerFactoryFactory.proxyProvideRestClientManagerFactory(
                restModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private SyncHearing injectSyncHearing(SyncHearing instance) {
    // SyncHearing, SyncNotes, SyncFact and SyncSupportAct all take the same pair: the history
    // remote repository and Gson.
    SyncHearing_MembersInjector.injectCaseHistoryRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_CaseHistoryRemoteRepositoryFactory.proxyCaseHistoryRemoteRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncHearing_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appCaseModule.gson(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private SyncNotes injectSyncNotes(SyncNotes instance) {
    SyncNotes_MembersInjector.injectCaseHistoryRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_CaseHistoryRemoteRepositoryFactory.proxyCaseHistoryRemoteRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncNotes_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appCaseModule.gson(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private SyncFact injectSyncFact(SyncFact instance) {
    SyncFact_MembersInjector.injectCaseHistoryRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_CaseHistoryRemoteRepositoryFactory.proxyCaseHistoryRemoteRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncFact_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appCaseModule.gson(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private SyncSupportAct injectSyncSupportAct(SyncSupportAct instance) {
    SyncSupportAct_MembersInjector.injectCaseHistoryRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_CaseHistoryRemoteRepositoryFactory.proxyCaseHistoryRemoteRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    SyncSupportAct_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appCaseModule.gson(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private CaseRemoteWorker injectCaseRemoteWorker(CaseRemoteWorker instance) {
    // The worker gets remote and local case repositories, both taken directly from CaseModule on
    // each injection.
    CaseRemoteWorker_MembersInjector.injectCaseRemoteRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseRemoteRepositoryFactory.proxyProvideCaseRemoteRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    CaseRemoteWorker_MembersInjector.injectCaseLocalRepository(
        instance,
        Preconditions.checkNotNull(
            CaseModule_ProvideCaseLocalRepositoryFactory.proxyProvideCaseLocalRepository(caseModule),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Collects the modules before construction. The setters can be called in any order, and calling
   * one again replaces the earlier value.
   */
  public static final class Builder {
    private AppCaseModule appCaseModule;

    private RestModule restModule;

    private CaseModule caseModule;

    private Builder() {}

    /**
     * Validates and completes the module set. With no AppCaseModule it throws
     * IllegalStateException naming that class, and with no RestModule or CaseModule it creates one
     * through the no-argument constructor.
     */
    public AppCaseComponent build() {
      if (appCaseModule == null) {
        throw new IllegalStateException(
            AppCaseModule.class.getCanonicalName() + " must be set");
      }
      if (restModule == null) {
        // Assigning the default to the builder's own field means the component constructor reads a
        // non-null value, and a second build call reuses this same RestModule.
        this.restModule = new RestModule();
      }
      if (caseModule == null) {
        this.caseModule = new CaseModule();
      }
      // Every call to build makes a new component. Components built from the same Builder share
      // its module objects.
      return new DaggerAppCaseComponent(this);
    }

    public Builder appCaseModule(AppCaseModule appCaseModule) {
      // A null argument throws NullPointerException at once, so the null check in build only fires
      // when this setter was never called.
      this.appCaseModule = Preconditions.checkNotNull(appCaseModule);
      return this;
    }

    public Builder caseModule(CaseModule caseModule) {
      // Null is rejected here. To get the default CaseModule, do not call this setter at all.
      this.caseModule = Preconditions.checkNotNull(caseModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      // Rejects null the same way. Leaving this setter uncalled lets build create a default
      // RestModule.
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }
  }
}
