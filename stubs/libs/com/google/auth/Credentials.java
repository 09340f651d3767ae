// Stand-in for Google's auth library (com.google.auth:google-auth-library-credentials): the served
// versions need a newer Guava and HTTP client than this app's class path holds. The base type of
// the credentials a CredentialsProvider supplies.
package com.google.auth;

public abstract class Credentials {
}
