// Stand-in for Google's auth library (com.google.auth:google-auth-library-oauth2-http): the served
// versions need a newer HTTP client than the calendar client's 1.26 on this class path. Reads a Google
// credentials JSON file (a JSON object with a "type" field, such as "service_account" or
// "authorized_user") and keeps its fields; no token is ever fetched, since the Cloud Speech client
// that would use it is stood in too.
package com.google.auth.oauth2;

import com.google.auth.Credentials;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class GoogleCredentials extends Credentials {

    private final JsonObject mJson;

    private GoogleCredentials(JsonObject json) {
        mJson = json;
    }

    public static GoogleCredentials fromStream(InputStream credentialsStream) throws IOException {
        if (credentialsStream == null) {
            throw new NullPointerException("credentialsStream");
        }
        JsonElement element;
        try {
            Reader reader = new InputStreamReader(credentialsStream, StandardCharsets.UTF_8);
            element = new JsonParser().parse(reader);
        } catch (JsonParseException e) {
            throw new IOException("The credentials are not valid JSON", e);
        }
        if (!element.isJsonObject()) {
            throw new IOException("The credentials are not a JSON object");
        }
        JsonObject json = element.getAsJsonObject();
        if (!json.has("type") || !json.get("type").isJsonPrimitive()) {
            throw new IOException("The credentials name no 'type'");
        }
        return new GoogleCredentials(json);
    }

    @Override
    public String toString() {
        return "GoogleCredentials{type=" + mJson.get("type").getAsString() + "}";
    }
}
