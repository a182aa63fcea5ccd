// Stand-in for Facebook AccountKit's AccountKitConfiguration: how AccountKitActivity runs its login.
package com.facebook.accountkit.ui;

import java.io.Serializable;

/**
 * Serializable here, so the activity reads it back with getSerializableExtra; AccountKit's
 * configuration is Parcelable.
 */
public final class AccountKitConfiguration implements Serializable {
    final LoginType loginType;
    final AccountKitActivity.ResponseType responseType;
    final AccountKitActivity.TitleType titleType;

    private AccountKitConfiguration(AccountKitConfigurationBuilder b) {
        loginType = b.loginType;
        responseType = b.responseType;
        titleType = b.titleType;
    }

    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private AccountKitActivity.TitleType titleType;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setTitleType(AccountKitActivity.TitleType titleType) {
            this.titleType = titleType;
            return this;
        }

        public AccountKitConfiguration build() { return new AccountKitConfiguration(this); }
    }
}
