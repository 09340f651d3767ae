/*
 * Dagger members injector that fills the four @Inject fields of ContactsController by writing its
 * package-private fields directly. injectMembers resolves the application, factory and repository
 * providers to instances at injection time. The subscriber provider itself is stored, so what each
 * later get() on it returns is left to that provider's binding. The static inject methods can also
 * be called one at a time to set a single field.
 */
package com.obdetia.android.contact;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.contact.Repository.ContactLocalRepository;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Subscriber;

public final class ContactsController_MembersInjector implements MembersInjector<ContactsController> {
    private final Provider<ObdeTiaApplication> mAppProvider;
    private final Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider;
    private final Provider<Subscriber<AddContactResponseEvent>> mAddContactResponseEventSubscriberProvider;
    private final Provider<ContactLocalRepository> contactLocalRepositoryProvider;

    /**
     * Only stores the providers; none is called until injectMembers runs.
     */
    public ContactsController_MembersInjector(Provider<ObdeTiaApplication> mAppProvider, Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider, Provider<Subscriber<AddContactResponseEvent>> mAddContactResponseEventSubscriberProvider, Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
        this.mAppProvider = mAppProvider;
        this.mRestClientManagerFactoryProvider = mRestClientManagerFactoryProvider;
        this.mAddContactResponseEventSubscriberProvider = mAddContactResponseEventSubscriberProvider;
        this.contactLocalRepositoryProvider = contactLocalRepositoryProvider;
    }

    /**
     * Static factory taking the same arguments, in the same order, as the constructor.
     */
    public static MembersInjector<ContactsController> create(Provider<ObdeTiaApplication> mAppProvider, Provider<RestClientManagerFactory> mRestClientManagerFactoryProvider, Provider<Subscriber<AddContactResponseEvent>> mAddContactResponseEventSubscriberProvider, Provider<ContactLocalRepository> contactLocalRepositoryProvider) {
        return new ContactsController_MembersInjector(mAppProvider, mRestClientManagerFactoryProvider, mAddContactResponseEventSubscriberProvider, contactLocalRepositoryProvider);
    }

    /**
     * Each call resolves fresh values from the providers, so injecting the same controller twice
     * overwrites all four fields.
     */
    @Override
    public void injectMembers(ContactsController instance) {
        injectMApp(instance, mAppProvider.get());
        injectMRestClientManagerFactory(instance, mRestClientManagerFactoryProvider.get());
        // The provider is passed as is, matching the Provider-typed field, instead of being
        // resolved here.
        injectMAddContactResponseEventSubscriber(instance, mAddContactResponseEventSubscriberProvider);
        injectContactLocalRepository(instance, contactLocalRepositoryProvider.get());
    }

    public static void injectMApp(ContactsController instance, ObdeTiaApplication mApp) {
        instance.mApp = mApp;
    }

    public static void injectMRestClientManagerFactory(ContactsController instance, RestClientManagerFactory mRestClientManagerFactory) {
        instance.mRestClientManagerFactory = mRestClientManagerFactory;
    }

    public static void injectMAddContactResponseEventSubscriber(ContactsController instance, Provider<Subscriber<AddContactResponseEvent>> mAddContactResponseEventSubscriber) {
        instance.mAddContactResponseEventSubscriber = mAddContactResponseEventSubscriber;
    }

    public static void injectContactLocalRepository(ContactsController instance, ContactLocalRepository contactLocalRepository) {
        instance.contactLocalRepository = contactLocalRepository;
    }
}
