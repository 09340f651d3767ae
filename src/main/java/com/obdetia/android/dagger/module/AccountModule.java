/*
 * Binds the three account controllers for injection. Each @Provides method builds a new controller
 * with its no-argument constructor on every request, since no method here carries a scope.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.account.controller.OtpSmsReceiverController;
import com.obdetia.android.account.controller.SignInController;
import com.obdetia.android.account.controller.SignupController;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountModule {

    @Provides
    SignInController provideSignInController(){
        return new SignInController();
    }

    @Provides
    OtpSmsReceiverController provideOtpSmsReceiverController(){
        return new OtpSmsReceiverController();
    }

    @Provides
    SignupController provideRegistrationController(){
        return new SignupController();
    }




}
