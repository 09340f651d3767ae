/*
 * Tells the injection graph how to build the contacts controller and the contact local and remote
 * repositories, each with a no-argument constructor and no scope annotation. The methods are
 * package-private, so only code in this package can call them.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.contact.ContactsController;
import com.obdetia.android.contact.Repository.ContactLocalRepository;
import com.obdetia.android.contact.Repository.ContactRemoteRepository;

import dagger.Provides;

@dagger.Module
public class ContactsModule {
    @Provides
    ContactsController provideContactsController(){
        return new ContactsController();
    }

    @Provides
    ContactRemoteRepository provideContactRemoteRepository(){
        return new ContactRemoteRepository();
    }

    @Provides
    ContactLocalRepository provideContactLocalRepository(){
        return new ContactLocalRepository();
    }

}
