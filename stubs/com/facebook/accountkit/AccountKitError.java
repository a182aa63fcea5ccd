// Stand-in for Facebook AccountKit's AccountKitError.
package com.facebook.accountkit;

public final class AccountKitError {
    private final String message;

    public AccountKitError(String message) { this.message = message; }

    @Override
    public String toString() { return message; }
}
