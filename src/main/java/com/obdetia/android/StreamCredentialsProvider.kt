/*
 * Adapts an InputStream to gax's CredentialsProvider, parsing it with GoogleCredentials.fromStream
 * whenever the client asks for credentials.
 */
package com.obdetia.android

import com.google.api.gax.core.CredentialsProvider
import com.google.auth.oauth2.GoogleCredentials

import java.io.InputStream

internal class StreamCredentialsProvider(private val stream: InputStream) : CredentialsProvider {

    override fun getCredentials(): GoogleCredentials {
        return GoogleCredentials.fromStream(stream)
    }
}
