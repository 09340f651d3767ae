/*
 * Implements AppApptComponent as a stateless object, because the interface declares no methods and
 * so the class holds no fields. Each module setter on the builder only rejects null and returns
 * the same builder, and build or create always returns a new, equivalent instance.
 */
package com.obdetia.android.dagger.component;

import com.obdetia.android.dagger.module.AccountModule;
import com.obdetia.android.dagger.module.AppModule;
import com.obdetia.android.dagger.module.AppointmentModule;
import com.obdetia.android.dagger.module.AutoReponderModule;
import com.obdetia.android.dagger.module.CaseModule;
import com.obdetia.android.dagger.module.CommonUtilsModule;
import com.obdetia.android.dagger.module.ContactsModule;
import com.obdetia.android.dagger.module.HomeModule;
import com.obdetia.android.dagger.module.RestModule;
import com.obdetia.android.dagger.module.SearchModule;
import com.obdetia.android.dagger.module.TaskModule;
import com.obdetia.android.dagger.module.TeamModule;

import dagger.internal.Preconditions;

public final class DaggerAppApptComponent implements AppApptComponent {
    /**
     * The builder argument is not read, since no module state is kept.
     */
    private DaggerAppApptComponent(Builder builder) {
    }

    /**
     * Returns a fresh builder; because its setters store nothing, what build produces does not
     * depend on them.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shorthand for builder().build(), usable because no module has to be supplied.
     */
    public static AppApptComponent create() {
        return new Builder().build();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * Each call creates a new instance; with no state, separate instances behave identically.
         */
        public AppApptComponent build() {
            return new DaggerAppApptComponent(this);
        }

        /**
         * The module passed here is discarded; a null argument still throws NullPointerException,
         * and this builder is returned for chaining.
         */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }

        @Deprecated
        public Builder commonUtilsModule(CommonUtilsModule commonUtilsModule) {
            Preconditions.checkNotNull(commonUtilsModule);
            return this;
        }

        @Deprecated
        public Builder restModule(RestModule restModule) {
            // This setter and those below behave the same way, including the setters for module
            // types that the interface's annotation does not list.
            Preconditions.checkNotNull(restModule);
            return this;
        }

        @Deprecated
        public Builder accountModule(AccountModule accountModule) {
            Preconditions.checkNotNull(accountModule);
            return this;
        }

        @Deprecated
        public Builder homeModule(HomeModule homeModule) {
            Preconditions.checkNotNull(homeModule);
            return this;
        }

        @Deprecated
        public Builder taskModule(TaskModule taskModule) {
            Preconditions.checkNotNull(taskModule);
            return this;
        }

        @Deprecated
        public Builder contactsModule(ContactsModule contactsModule) {
            Preconditions.checkNotNull(contactsModule);
            return this;
        }

        @Deprecated
        public Builder appointmentModule(AppointmentModule appointmentModule) {
            Preconditions.checkNotNull(appointmentModule);
            return this;
        }

        @Deprecated
        public Builder caseModule(CaseModule caseModule) {
            Preconditions.checkNotNull(caseModule);
            return this;
        }

        @Deprecated
        public Builder searchModule(SearchModule searchModule) {
            Preconditions.checkNotNull(searchModule);
            return this;
        }

        @Deprecated
        public Builder autoReponderModule(AutoReponderModule autoReponderModule) {
            Preconditions.checkNotNull(autoReponderModule);
            return this;
        }

        @Deprecated
        public Builder teamModule(TeamModule teamModule) {
            Preconditions.checkNotNull(teamModule);
            return this;
        }
    }
}
