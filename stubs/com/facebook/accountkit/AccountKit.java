// Stand-in for Facebook AccountKit: signs in whoever enters a phone number in AccountKitActivity; the account id is
// made from that number.
package com.facebook.accountkit;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public final class AccountKit {
    public interface InitializeCallback { void onInitialized(); }

    private static Account currentAccount;
    private static Activity loginActivity;

    public static void initialize(Context context, InitializeCallback callback) {
        if (callback != null) callback.onInitialized();
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        if (currentAccount != null) callback.onSuccess(currentAccount);
        else callback.onError(new AccountKitError("no account logged in"));
    }

    /** Ends the login in progress, if any, as cancelled. */
    public static void cancelLogin() {
        if (loginActivity != null) loginActivity.finish();
        loginActivity = null;
    }

    /** Stand-in wiring (no real AccountKit member): AccountKitActivity reports that a login has started. */
    public static void loginStarted(Activity activity) { loginActivity = activity; }

    /** Stand-in wiring (no real AccountKit member): AccountKitActivity signs in the number entered. */
    public static void loggedIn(String rawPhoneNumber) {
        loginActivity = null;
        String id = String.valueOf(UUID.nameUUIDFromBytes(rawPhoneNumber.getBytes()).getMostSignificantBits() & Long.MAX_VALUE);
        currentAccount = new Account(id, new PhoneNumber(rawPhoneNumber));
    }
}
