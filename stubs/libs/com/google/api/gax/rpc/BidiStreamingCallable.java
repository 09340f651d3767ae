// Stand-in for Google's API client core (com.google.api:gax), see CredentialsProvider: a
// bidirectional streaming call. bidiStreamingCall takes the observer of the responses and gives
// back the observer the caller sends its requests to.
package com.google.api.gax.rpc;

public abstract class BidiStreamingCallable<RequestT, ResponseT> {

    public abstract ApiStreamObserver<RequestT> bidiStreamingCall(ApiStreamObserver<ResponseT> responseObserver);
}
