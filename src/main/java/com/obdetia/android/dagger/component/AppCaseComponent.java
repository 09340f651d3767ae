/*
 * Builds a separate object graph from AppCaseModule alone and fills the injected members of
 * objects that callers pass to its inject overloads. Each overload is a members-injection entry.
 * The caller hands in an existing instance, and the component assigns that instance's injected
 * fields, which stay unset until the call. Several targets also appear on AppComponent, so the
 * component a caller picks decides which bindings and which singleton instances the target
 * receives.
 */
package com.obdetia.android.dagger.component;

import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.cases.AddCaseFormActivity;
import com.obdetia.android.cases.CaseDetailActivityController;
import com.obdetia.android.cases.CaseDetailsActivity;
import com.obdetia.android.cases.CaseManagementFragment;
import com.obdetia.android.cases.CaseManagementFragmentController;
import com.obdetia.android.cases.ClosedCaseFragment;
import com.obdetia.android.cases.OpenedCaseFragment;
import com.obdetia.android.cases.Repository.CaseHelperBridge;
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;
import com.obdetia.android.cases.ViewModel.CaseDetailViewModel;
import com.obdetia.android.cases.ViewModel.CaseViewModel;
import com.obdetia.android.cases.adddetail.AddDetailsController;
import com.obdetia.android.cases.bgwork.SyncCourtOrder;
import com.obdetia.android.cases.bgwork.SyncEvidence;
import com.obdetia.android.cases.bgwork.SyncFact;
import com.obdetia.android.cases.bgwork.SyncHearing;
import com.obdetia.android.cases.bgwork.SyncNotes;
import com.obdetia.android.cases.bgwork.SyncSupportAct;
import com.obdetia.android.dagger.module.AppCaseModule;
import com.obdetia.android.syncprocess.CaseRemoteWorker;
import com.obdetia.android.syncprocess.remotesync.SyncCase;
import com.obdetia.android.widget.WidgetCaseDisplayController;
import com.obdetia.android.widget.WidgetDisplayService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings from AppCaseModule are cached per instance of this component, so they
 * are shared neither across two instances nor with AppComponent.
 */
@Singleton
@Component(modules = {AppCaseModule.class})
public interface AppCaseComponent {

    // These targets, through AddCaseController, are also declared on AppComponent, so any injected
    // member added to them must be bindable from both AppCaseModule and AppModule, or graph
    // validation fails at build time.
    void inject(OpenedCaseFragment openedCaseFragment);
    void inject(ClosedCaseFragment closedCaseFragment);
    void inject(CaseDetailsActivity caseDetailsActivity);
    void inject(CaseManagementFragmentController caseManagementFragmentController);
    void inject(CaseManagementFragment caseManagementFragment);
    void inject(AddCaseFormActivity addCaseFormActivity);
    void inject(AddCaseController addCaseController);

    void inject(CaseHelperBridge caseHelperBridge);
    void inject(CaseRemoteRepository remoteRepository);
    void inject(CaseHistoryRemoteRepository remoteRepository);

    void inject(CaseViewModel viewModel);
    void inject(CaseDetailViewModel viewModel);
    // Like the case screens above, this target and AddDetailsController also have AppComponent
    // overloads, so the dual-binding rule applies to them too.
    void inject(CaseDetailActivityController controller);

    void inject(AddDetailsController addDetailsController);

    // Overloads are picked by the argument's static type, so a subclass passed here gets only the
    // members declared on the listed type and its supertypes.
    void inject(SyncCourtOrder courtOrder);

    void inject(SyncEvidence syncEvidence);

    void inject(SyncFact syncFact);

    void inject(SyncHearing syncHearing);

    void inject(SyncNotes syncNotes);

    void inject(SyncSupportAct syncSupportAct);

    void inject(CaseRemoteWorker caseRemoteWorker);

    void inject(SyncCase syncCase);

    void inject(WidgetCaseDisplayController controller);

    void inject(WidgetDisplayService widgetDisplayService);
}
