// Stand-in for Facebook AccountKit's PhoneNumber.
package com.facebook.accountkit;

public final class PhoneNumber {
    /**
     * Keeps only the raw number; AccountKit also gives its country code apart.
     */
    private final String rawPhoneNumber;

    PhoneNumber(String rawPhoneNumber) { this.rawPhoneNumber = rawPhoneNumber; }

    public String getRawPhoneNumber() { return rawPhoneNumber; }
}
