/*
 * Binds the case controllers, the case and case-history repositories, a bridge helper, a widget
 * controller, a work-request helper and case preference utilities. Only CasePreferenceUtils needs
 * an input: a Context, which this module does not bind itself, so it must come from a module
 * installed beside it, such as AppCaseModule. No binding is scoped, so each request builds a fresh
 * object.
 */
package com.obdetia.android.dagger.module;

import android.content.Context;

import com.obdetia.android.cases.AddCaseController;
import com.obdetia.android.cases.CaseDetailActivityController;
import com.obdetia.android.cases.CaseManagementFragmentController;
import com.obdetia.android.cases.Repository.CaseHelperBridge;
import com.obdetia.android.cases.Repository.CaseHistoryLocalRepository;
import com.obdetia.android.cases.Repository.CaseHistoryRemoteRepository;
import com.obdetia.android.cases.Repository.CaseLocalRepository;
import com.obdetia.android.cases.Repository.CaseRemoteRepository;
import com.obdetia.android.cases.adddetail.AddDetailsController;
import com.obdetia.android.syncprocess.WorkRequestHelper;
import com.obdetia.android.util.SharedPreference.CasePreferenceUtils;
import com.obdetia.android.widget.WidgetCaseDisplayController;

import dagger.Module;
import dagger.Provides;

@Module
public class CaseModule {


    /**
     * The Context is passed straight to the CasePreferenceUtils constructor, so whichever Context
     * the component binds is the one used.
     */
    @Provides
    CasePreferenceUtils provideCasePreferenceUtils(Context context){
        return new CasePreferenceUtils(context);
    }

    @Provides
    AddCaseController provideAddCaseController(){
        return new AddCaseController();
    }

    @Provides
    CaseManagementFragmentController provideCaseManagementFragmentController(){
        return new CaseManagementFragmentController();
    }

    @Provides
    CaseDetailActivityController provideCaseDetailActivityController(){ return new CaseDetailActivityController(); }

    @Provides
    AddDetailsController provideAddDetailsController(){ return new AddDetailsController(); }

    @Provides
    WidgetCaseDisplayController provideWidgetCaseDisplayController() {  return new WidgetCaseDisplayController();  }

    @Provides
    CaseRemoteRepository provideCaseRemoteRepository() {  return new CaseRemoteRepository();  }

    @Provides
    CaseLocalRepository provideCaseLocalRepository() {  return new CaseLocalRepository();  }

    @Provides
    CaseHelperBridge provideCaseHelperBridge(){return new CaseHelperBridge();}

    @Provides
    CaseHistoryLocalRepository provideCaseHistoryLocalRepository() {  return new CaseHistoryLocalRepository();  }


    /**
     * This method lacks the provide prefix of its neighbours. Its name is what the matching
     * factory class and its static proxy are named after, so renaming it renames those as well.
     */
    @Provides
    CaseHistoryRemoteRepository caseHistoryRemoteRepository() {  return new CaseHistoryRemoteRepository();  }

    @Provides
    WorkRequestHelper provideWorkRequestHelper(){return new WorkRequestHelper();}





}
