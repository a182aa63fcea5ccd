// Stand-in for Facebook AccountKit's AccountKitLoginResult: what AccountKitActivity returns in its result intent.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class here, not an interface as in AccountKit; it carries no access token or authorization
 * code.
 */
public final class AccountKitLoginResult implements Parcelable {
    public static final String RESULT_KEY = "account_kit_log_in_result";

    private final AccountKitError error;
    private final boolean cancelled;

    public AccountKitLoginResult(AccountKitError error, boolean cancelled) {
        this.error = error;
        this.cancelled = cancelled;
    }

    public AccountKitError getError() { return error; }

    public boolean wasCancelled() { return cancelled; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(error == null ? null : error.toString());
        out.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            String error = in.readString();
            return new AccountKitLoginResult(error == null ? null : new AccountKitError(error), in.readInt() == 1);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) { return new AccountKitLoginResult[size]; }
    };
}
