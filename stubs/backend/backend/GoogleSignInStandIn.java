// Stand-in for Google's sign-in screen, which Google Play services shows on a device and which can't be had here: it
// answers the sign-in intent of the app's GoogleSignInClient with the result that screen gives, for an account of the
// given name and email. Its id token is "email|name", the form the backend stand-in's validate_google_sso reads.
// The app reads the result with the real play-services-auth 16 (GoogleSignIn.getSignedInAccountFromIntent).
package backend;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInStandIn {

    private GoogleSignInStandIn() {
    }

    /** The result intent of a sign-in with the account. */
    public static Intent signedIn(String name, String email) {
        try {
            JSONObject account = new JSONObject()
                    .put("id", String.valueOf(Math.abs(email.hashCode())))
                    .put("tokenId", email + "|" + name)
                    .put("email", email)
                    .put("displayName", name)
                    .put("givenName", name)
                    .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                    .put("obfuscatedIdentifier", email)
                    .put("grantedScopes", new JSONArray().put("email").put("profile"));
            // The library's own reader of a stored account (obfuscated name in 16.0.1).
            return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                    .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
