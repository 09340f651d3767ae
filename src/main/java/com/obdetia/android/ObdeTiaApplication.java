/*
 * The Application (android:name in the manifest). On create it builds the process-wide pieces
 * every screen, worker and service reaches through the static accessors below: the Otto bus, the
 * two Dagger components (AppComponent over AppModule, AppCaseComponent over AppCaseModule), the
 * Room database "obdetia" with its migrations, and hands WorkManager its default configuration
 * (the manifest does not merge WorkManager's own start-up provider, so it is started here, before
 * any WorkManager.getInstance() without a context).
 */
package com.obdetia.android;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.obdetia.android.dagger.component.AppCaseComponent;
import com.obdetia.android.dagger.component.AppComponent;
import com.obdetia.android.dagger.component.DaggerAppCaseComponent;
import com.obdetia.android.dagger.component.DaggerAppComponent;
import com.obdetia.android.dagger.module.AppCaseModule;
import com.obdetia.android.dagger.module.AppModule;
import com.obdetia.android.room.db.ObdetiaRoomDatabase;
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils;
import com.squareup.otto.Bus;

public class ObdeTiaApplication extends Application implements Configuration.Provider {

    /**
     * The default Bus delivers on the posting thread and only accepts posts from the main thread,
     * so background work hands its events over to the main thread before posting.
     */
    private static Bus sBus;

    private static AppComponent sAppComponent;

    private static AppCaseComponent sAppCaseComponent;

    private static ObdetiaRoomDatabase sRoomDatabase;

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sBus = new Bus();

        // AppModule and AppCaseModule both bind the application and its Context; each goes into
        // its own component.
        sAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this, sContext))
                .build();
        sAppCaseComponent = DaggerAppCaseComponent.builder()
                .appCaseModule(new AppCaseModule(this, sContext))
                .build();

        // Room refuses queries on the main thread, which is why the DAOs are called from
        // background work.
        sRoomDatabase = Room.databaseBuilder(sContext, ObdetiaRoomDatabase.class, ObdetiaRoomDatabase.DATABASE)
                .addMigrations(ObdetiaRoomDatabase.MIGRATION_1_2,
                        ObdetiaRoomDatabase.MIGRATION_2_3,
                        ObdetiaRoomDatabase.MIGRATION_3_4,
                        ObdetiaRoomDatabase.MIGRATION_4_5,
                        ObdetiaRoomDatabase.MIGRATION_5_6,
                        ObdetiaRoomDatabase.MIGRATION_6_7,
                        ObdetiaRoomDatabase.MIGRATION_7_8)
                .build();
        WorkManager.getInstance(this);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // The app runs in one process, named after its package: WorkManager runs work there.
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    public static Bus getBus() {
        return sBus;
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    public static AppCaseComponent getAppCaseComponent() {
        return sAppCaseComponent;
    }

    public static ObdetiaRoomDatabase getRoomDatabase() {
        return sRoomDatabase;
    }

    /**
     * The language the user keeps in the account preferences ("primary_language"); empty when none
     * is stored.
     */
    public static String getUserPrimaryLanguage() {
        return AccountPreferenceUtils.newInstance(sContext)
                .getStringPrefs(AccountPreferenceUtils.PreferenceName.PRIMARY_LANGUAGE);
    }
}
