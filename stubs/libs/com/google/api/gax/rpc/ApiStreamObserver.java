// Stand-in for Google's API client core (com.google.api:gax), see CredentialsProvider: receives the
// messages of one direction of a streaming call.
package com.google.api.gax.rpc;

public interface ApiStreamObserver<V> {
    void onNext(V value);

    void onError(Throwable t);

    void onCompleted();
}
