/*
 * Supplies, through Dagger, a RestClientManagerFactory and one RxJava Subscriber per response
 * type. Each Subscriber relays a request's outcome onto the application-wide bus from
 * ObdeTiaApplication.getBus(). A successful emission is usually posted as the received object
 * itself. A failure becomes an ErrorResponseEvent carrying the throwable's message and a fixed
 * label for that subscriber, and completion is ignored. The providers carry no scope and construct
 * a new object on every call, so each injection point gets its own Subscriber; this matters
 * because an RxJava 1 Subscriber that has been unsubscribed after a terminal event cannot serve
 * another request.
 */
package com.obdetia.android.dagger.module;

import com.obdetia.android.ObdeTiaApplication;
import com.obdetia.android.network.PaymentPackageResponseEvent;
import com.obdetia.android.network.RestClientManagerFactory;
import com.obdetia.android.network.event.CourtMasterResponseEvent;
import com.obdetia.android.network.event.ErrorResponseEvent;
import com.obdetia.android.network.event.PaymentResponseEvent;
import com.obdetia.android.network.event.UserActivityResponseEvent;
import com.obdetia.android.network.event.accounts.APIGoogleSSOResponseEvent;
import com.obdetia.android.network.event.accounts.CitiesResponseEvent;
import com.obdetia.android.network.event.accounts.RegistrationNameSuggestionResponseEvent;
import com.obdetia.android.network.event.accounts.SendOtpResponseEvent;
import com.obdetia.android.network.event.accounts.SignInResponseEvent;
import com.obdetia.android.network.event.accounts.SignUpResponseEvent;
import com.obdetia.android.network.event.accounts.VerifyOtpResponseEvent;
import com.obdetia.android.network.event.appointments.FilterAppointmentListResponseEvent;
import com.obdetia.android.network.event.appointments.UpcomingAppointmentResponseEvent;
import com.obdetia.android.network.event.cases.AddCaseResponseEvent;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.network.event.cases.GlobalSearchResponseEvent;
import com.obdetia.android.network.event.contacts.AddContactResponseEvent;
import com.obdetia.android.network.event.contacts.ContactResponseEvent;
import com.obdetia.android.network.event.tasks.AddTaskResponseEvent;
import com.obdetia.android.network.event.tasks.DeleteTaskResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.crashlytics.android.Crashlytics;

import dagger.Provides;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Declares no fields and no constructor, so an instance holds no state. The bus is fetched by
 * getBus() each time a callback runs, not when a Subscriber is built, so the Subscribers depend on
 * nothing captured at construction.
 */
@dagger.Module
public class RestModule {

    /**
     * Has no scope annotation and constructs on each call, so every injection of
     * RestClientManagerFactory receives a separate instance.
     */
    @Provides
    RestClientManagerFactory provideRestClientManagerFactory() {
        return new RestClientManagerFactory();
    }

    /**
     * Builds a new anonymous Subscriber per call. The relay shape used here repeats through the
     * rest of this class, so these notes apply to the other providers unless one of them says
     * otherwise.
     */
    @Provides
    Subscriber<SendOtpResponseEvent> provideSendOtpResponseEventSubscriber() {
        return new Subscriber<SendOtpResponseEvent>() {
            // A listener learns the outcome only from the event posted by onNext or onError. A
            // stream that completes without emitting anything therefore leaves the bus silent.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null for a throwable built without a message, so the
                // posted ErrorResponseEvent can carry null text next to its fixed label.
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "send_otp"));
            }

            @Override
            public void onNext(SendOtpResponseEvent message) {
                // The received object is posted unchanged, so code that wants this result listens
                // on the bus for SendOtpResponseEvent itself rather than for a wrapper.
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    /**
     * As with the OTP sender, a failure here is not logged anywhere. It is visible only to
     * whatever listens for ErrorResponseEvent on the bus.
     */
    @Provides
    Subscriber<VerifyOtpResponseEvent> provideVerifyOtpResponseEventSubscriber() {
        return new Subscriber<VerifyOtpResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "verify_otp"));
            }

            @Override
            public void onNext(VerifyOtpResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<SignUpResponseEvent> provideSignUpResponseEventSubscriber() {
        return new Subscriber<SignUpResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Records the throwable as a non-fatal Crashlytics report before posting. No other
                // subscriber in this class calls Crashlytics, so failures of the other requests
                // leave no crash-reporting trace.
                Crashlytics.logException(e);
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "sign_up"));
            }

            @Override
            public void onNext(SignUpResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    /**
     * Sign-in failures, unlike sign-up failures, are not sent to Crashlytics. Their only record is
     * the ErrorResponseEvent posted to the bus.
     */
    @Provides
    Subscriber<SignInResponseEvent> provideSignInResponseEventSubscriber() {
        return new Subscriber<SignInResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "sign_in"));
            }

            @Override
            public void onNext(SignInResponseEvent message) {

                ObdeTiaApplication.getBus().post(message);

            }
        };
    }

    @Provides
    Subscriber<CitiesResponseEvent> provideCitiesResponseEventSubscriber() {
        return new Subscriber<CitiesResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "city"));
            }

            @Override
            public void onNext(CitiesResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<TaskListResponseEvent> provideTaskListResponseEventSubscriber() {
        return new Subscriber<TaskListResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "task_list"));
            }

            @Override
            public void onNext(TaskListResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<AddTaskResponseEvent> provideAddTaskResponseEventSubscriber() {
        return new Subscriber<AddTaskResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Writes the stack trace to standard error, which Android routes to logcat, and
                // then still posts the error event. The upcoming-appointment subscriber does the
                // same.
                e.printStackTrace();
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "add_task"));
            }

            @Override
            public void onNext(AddTaskResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<ContactResponseEvent> provideContactResponseEventSubscriber() {
        return new Subscriber<ContactResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "add_contact"));
            }

            @Override
            public void onNext(ContactResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<AddContactResponseEvent> provideAddContactResponseEventSubscriber() {
        return new Subscriber<AddContactResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "add_contact"));
            }

            @Override
            public void onNext(AddContactResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    /**
     * Receives Retrofit's Response wrapper instead of a parsed body, so the HTTP status is visible
     * here. When an observable emits Response objects, a reply with an error status arrives
     * through onNext, and only transport or conversion failures reach onError.
     */
    @Provides
    Subscriber<Response<DeleteTaskResponseEvent>> provideDeleteTaskResponseEventSubscriber() {
        return new Subscriber<Response<DeleteTaskResponseEvent>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "add_contact"));
            }

            // The response body is ignored. A successful Response is posted as a new, empty
            // DeleteTaskResponseEvent; an HTTP error status is posted as an error event.
            @Override
            public void onNext(Response<DeleteTaskResponseEvent> message) {
                // isSuccessful() holds only for status codes 200 through 299. A 404 reply, for
                // example, fails the check, and message() supplies its HTTP reason phrase as the
                // error text. The return keeps the success event from also being posted.
                if (!message.isSuccessful()) {
                    ObdeTiaApplication.getBus().post(new ErrorResponseEvent(message.message(), "add_contact"));
                    return;
                }
                // A new instance is posted instead of message.body(), so its fields hold only what
                // its no-argument constructor sets, even when the server sent a body.
                ObdeTiaApplication.getBus().post(new DeleteTaskResponseEvent());
            }
        };
    }

    @Provides
    Subscriber<FilterAppointmentListResponseEvent> provideAppointmentListResponseEventSubscriber() {
        return new Subscriber<FilterAppointmentListResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "existing_appt"));
            }

            @Override
            public void onNext(FilterAppointmentListResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<UpcomingAppointmentResponseEvent> provideUpcomingAppointmentResponseEventSubscriber() {
        return new Subscriber<UpcomingAppointmentResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "upcoming_appt"));
            }

            @Override
            public void onNext(UpcomingAppointmentResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    /**
     * Handles and posts a bare UpcomingAppointmentResponseEvent.Appointment rather than a response
     * wrapper. Listeners for a single appointment's result therefore have to listen for that
     * nested type.
     */
    @Provides
    Subscriber<UpcomingAppointmentResponseEvent.Appointment> provideAppointmentDetailResponseEventSubscriber() {
        return new Subscriber<UpcomingAppointmentResponseEvent.Appointment>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "appt_detail"));
            }

            @Override
            public void onNext(UpcomingAppointmentResponseEvent.Appointment message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }


    @Provides
    Subscriber<UserActivityResponseEvent> provideUserActivityResponseEventSubscriber() {
        return new Subscriber<UserActivityResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "user_activity"));
            }

            @Override
            public void onNext(UserActivityResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    /**
     * The case providers from here on follow the relay shape described above and differ only in
     * response type and failure label.
     */
    @Provides
    Subscriber<AddCaseResponseEvent> provideAddCaseResponseEventSubscriber() {
        return new Subscriber<AddCaseResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "add_case"));
            }

            @Override
            public void onNext(AddCaseResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<CaseListResponseEvent> provideCaseListResponseEventSubscriber() {
        return new Subscriber<CaseListResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "get_Cases"));
            }

            @Override
            public void onNext(CaseListResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<CaseDetailResponseEvent> provideCaseDetailResponseEventSubscriber() {
        return new Subscriber<CaseDetailResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "get_Case_detail"));
            }

            @Override
            public void onNext(CaseDetailResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<RegistrationNameSuggestionResponseEvent> provideRegistrationNameSuggestionResponseEventSubscriber() {
        return new Subscriber<RegistrationNameSuggestionResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "registration_name_suggestion"));
            }

            @Override
            public void onNext(RegistrationNameSuggestionResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<CourtMasterResponseEvent> provideCourtMasterResponseEventSubscriber() {
        return new Subscriber<CourtMasterResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "court_master"));
            }

            @Override
            public void onNext(CourtMasterResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<GlobalSearchResponseEvent> provideGlobalSearchResponseEventSubscriber() {
        return new Subscriber<GlobalSearchResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "search"));
            }

            @Override
            public void onNext(GlobalSearchResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<PaymentResponseEvent> providePaymentResponseEventSubscriber() {
        return new Subscriber<PaymentResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "payment_post_params"));
            }

            @Override
            public void onNext(PaymentResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    @Provides
    Subscriber<PaymentPackageResponseEvent> providePaymentPackageResponseEventSubscriber() {
        return new Subscriber<PaymentPackageResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "payment_package_details"));
            }

            @Override
            public void onNext(PaymentPackageResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }

    /**
     * Google sign-in validation results are relayed like the account responses near the top of the
     * class: the object is posted as received, and failures are posted as error events.
     */
    @Provides
    Subscriber<APIGoogleSSOResponseEvent> provideAPIGoogleSSOResponseEventSubscriber() {
        return new Subscriber<APIGoogleSSOResponseEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ObdeTiaApplication.getBus().post(new ErrorResponseEvent(e.getMessage(), "validate_sso"));
            }

            @Override
            public void onNext(APIGoogleSSOResponseEvent message) {
                ObdeTiaApplication.getBus().post(message);
            }
        };
    }
}
