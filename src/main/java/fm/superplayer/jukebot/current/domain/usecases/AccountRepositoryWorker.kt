/*
 * Declares account operations: Facebook, third-party and email login or account creation, logout,
 * and sign-up with device data, each returning an Observable<Account>. Every method except signUp
 * takes two callbacks that also return Observable<Account>. One callback receives the Account, and
 * the other receives a validation-needed flag with a nullable Account, so callers choose what each
 * outcome emits. Default argument values declared here apply to every implementation, and Kotlin
 * forbids overrides from restating them.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.DeviceInputData
import fm.superplayer.jukebot.current.model.SocialAuthInfo
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import rx.Observable

interface AccountRepositoryWorker {

    /**
     * loginFacebook and createFacebookAccount share one signature, and only the method separates
     * logging in from creating an account; the optional name defaults to null.
     */
    fun loginFacebook(info: SocialAuthInfo,
                      name: String? = null,
                      onSuccess: (account: Account) -> Observable<Account>,
                      onFailure: (isValidationNeeded: Boolean, account: Account?) -> Observable<Account>): Observable<Account>

    fun createFacebookAccount(info: SocialAuthInfo,
                                      name: String? = null,
                                      onSuccess: (account: Account) -> Observable<Account>,
                                      onFailure: (isValidationNeeded: Boolean, account: Account?) -> Observable<Account>): Observable<Account>

    /**
     * Unlike the Facebook pair, identity comes as plain strings with the provider named
     * explicitly, and the token defaults to null.
     */
    fun loginThirdPartyProvider(name: String, email: String, provider: String, token: String? = null,
                                        onSuccess: (account: Account) -> Observable<Account>,
                                        onFailure: (isValidationNeeded: Boolean, account: Account?) -> Observable<Account>): Observable<Account>

    fun createThirdPartyProviderAccount(name: String, email: String, provider: String, token: String? = null,
                                                onSuccess: (account: Account) -> Observable<Account>,
                                                onFailure: (isValidationNeeded: Boolean, account: Account?) -> Observable<Account>): Observable<Account>

    /**
     * Account creation by email takes no token, while emailLogin below requires a token argument
     * that may be null and adds an optional stayLogged flag.
     */
    fun createEmailAccount(email: String, password: String, name: String? = null,
                                   onSuccess: (account: Account) -> Observable<Account>,
                                   onFailure: (isValidationNeeded: Boolean, account: Account?) -> Observable<Account>): Observable<Account>

    fun emailLogin(email: String, password: String, token: String?, stayLogged: Boolean? = null,
                           onSuccess: (account: Account) -> Observable<Account>,
                           onFailure: (isValidationNeeded: Boolean, account: Account?) -> Observable<Account>): Observable<Account>

    /**
     * onSuccess here receives a nullable Account, unlike every other success callback in this
     * interface.
     */
    fun logout(onSuccess: (account: Account?) -> Observable<Account>,
                       onFailure: (isValidationNeeded: Boolean, account: Account?) -> Observable<Account>): Observable<Account>

    /**
     * The only method without callbacks: it combines an existing Account with device data and a
     * stream of SignUpAsynchronousInformation, and all three are required.
     */
    fun signUp(deviceInputData: DeviceInputData,
                       information: Observable<AccountRepository.SignUpAsynchronousInformation>,
                       account: Account): Observable<Account>
}
