/*
 * Declares how the injection graph builds seven shared helpers. Account preferences are built from
 * a Context. The other six take no arguments: validation utilities, a common remote repository, a
 * notification local repository, the local-to-server and server-to-local converters, and a Gson.
 * No method carries a scope annotation.
 */
package com.obdetia.android.dagger.module;

import android.content.Context;

import com.obdetia.android.CommonRemoteRepository;
import com.obdetia.android.notification.NotificationLocalRepository;
import com.obdetia.android.syncprocess.LocalToServerConverter;
import com.obdetia.android.syncprocess.remotesync.ServerToLocalConverter;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.obdetia.android.util.ValidationUtils;
import com.google.gson.Gson;

import dagger.Provides;

@dagger.Module
public class CommonUtilsModule {
    /**
     * This method needs a Context binding in the graph, and this module does not supply one.
     */
    @Provides
    public AccountPreferenceUtils provideAccountPreferenceUtils(Context context){
        return new AccountPreferenceUtils(context);
    }

    @Provides
    public ValidationUtils provideValidationUtils(){
        return new ValidationUtils();
    }

    @Provides
    public CommonRemoteRepository provideCommonRemoteRepository(){
        return new CommonRemoteRepository();
    }

    @Provides
    public NotificationLocalRepository provideNotificationLocalRepository(){
        return new NotificationLocalRepository();
    }

    @Provides
    public LocalToServerConverter provideLocalToServerConverter(){
        return new LocalToServerConverter();
    }

    @Provides
    public ServerToLocalConverter provideServerToLocalConverter(){
        return new ServerToLocalConverter();
    }

    /**
     * This Gson is built with default settings, so it carries no custom type adapters or naming
     * policy.
     */
    @Provides
    public Gson provideGson(){
        return new Gson();
    }

}
