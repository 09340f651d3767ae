/*
 * Declares two payment calls, both returning Observables: one POSTs payment values to get redirect
 * parameters, and the other GETs the package list parsed into PaymentPackageResponseEvent.
 */
package com.obdetia.android.network;

import com.obdetia.android.network.event.PaymentResponseEvent;
import com.obdetia.android.network.postvalue.PaymentPostValues;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * APIs related to Payment modules
 */
public interface PaymentsApiServicesManager {

    /**
     * A POST despite the "get" prefix; the values travel as the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/payments/get_third_party_redirect_params")
    Observable<PaymentResponseEvent> getPaymentParams(@Body PaymentPostValues value);

    @Headers("Content-Type: application/json")
    @GET("api/v1/payments/get_package_list")
    Observable<PaymentPackageResponseEvent> getPaymentPackageList();
}
