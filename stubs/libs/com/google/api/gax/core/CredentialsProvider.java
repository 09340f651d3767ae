// Stand-in for Google's API client core (com.google.api:gax): the served versions need a newer
// Guava and HTTP client than this app's class path holds, and the Cloud Speech client they serve
// is stood in (see com.google.cloud.speech.v1.SpeechClient). Supplies the credentials a client
// authenticates with.
package com.google.api.gax.core;

import com.google.auth.Credentials;

import java.io.IOException;

public interface CredentialsProvider {
    Credentials getCredentials() throws IOException;
}
