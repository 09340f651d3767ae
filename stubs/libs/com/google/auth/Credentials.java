// Stand-in for Google's auth library (com.google.auth:google-auth-library-credentials), kept with
// GoogleCredentials, whose served versions need a newer HTTP client than the calendar client's
// 1.26 on this class path. The base type of
// the credentials a CredentialsProvider supplies.
package com.google.auth;

public abstract class Credentials {
}
