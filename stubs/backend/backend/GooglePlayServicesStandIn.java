// Stand-in for Google Play services, the Google app that a device has and that can't be had here, in the parts the
// calendar import asks it through the real libraries: whether it is installed (GoogleApiAvailability), the account
// picker's answer, and the OAuth token that GoogleAccountCredential gets through GoogleAuthUtil. The two shadows
// (Robolectric, with the tests) answer as that app would for the device's Google accounts; the token,
// "account|scope", is the form the Google Calendar stand-in (GoogleCalendar) checks.
package backend;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class GooglePlayServicesStandIn {

    private GooglePlayServicesStandIn() {
    }

    /** The account picker's result for the email, once the account is on the device as signing in to it leaves it. */
    public static Intent accountChosen(Context context, String email) {
        Shadows.shadowOf(AccountManager.get(context)).addAccount(new Account(email, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE));
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
    }

    /** Google Play services is installed and up to date. */
    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Tokens for the Google accounts on the device; any other name is refused as Google's service refuses it. */
    @Implements(GoogleAuthUtil.class)
    public static class Tokens {
        @Implementation
        public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
            for (Account account : AccountManager.get(context).getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE)) {
                if (account.name.equals(accountName)) {
                    return accountName + "|" + scope;
                }
            }
            throw new GoogleAuthException("BadUsername");
        }
    }
}
