// Stand-in for Google's API client core (com.google.api:gax): the served versions need a newer
// HTTP client than the calendar client's 1.26 on this class path, and the Cloud Speech client they serve
// is stood in (see com.google.cloud.speech.v1.SpeechClient). Supplies the credentials a client
// authenticates with.
package com.google.api.gax.core;

import com.google.auth.Credentials;

import java.io.IOException;

public interface CredentialsProvider {
    Credentials getCredentials() throws IOException;
}
