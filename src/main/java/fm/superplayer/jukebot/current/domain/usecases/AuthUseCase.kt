/*
 * Authenticates users through a social provider, an SMS provider or email and password, and checks
 * an email's account status before sign-in. Each successful sign-in gets its Account from
 * AccountRepository, then waits for TrialUseCase.scheduleNotification to complete before emitting
 * that account, so a failed schedule fails the whole sign-in. Account-status results and HTTP
 * errors are turned into AuthException values with a Reason that callers can branch on. Logout
 * clears the promotion cache, then runs each provider's logout, the repository logout and
 * notification cancellation in sequence.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.exceptions.AuthException
import fm.superplayer.jukebot.current.domain.exceptions.Reason
import fm.superplayer.jukebot.current.domain.exceptions.SmsAuthException
import fm.superplayer.jukebot.current.domain.workers.api.AccountApi
import fm.superplayer.jukebot.current.domain.workers.auth.SmsAuthProvider
import fm.superplayer.jukebot.current.domain.workers.auth.SocialAuthProvider
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.AccountStatus
import fm.superplayer.jukebot.current.model.AccountValidation
import fm.superplayer.jukebot.current.model.AuthProvider
import fm.superplayer.jukebot.current.model.SmsAuthInfo
import fm.superplayer.jukebot.current.model.SocialAuthInfo
import fm.superplayer.jukebot.current.utils.extensions.isValidEmail
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import retrofit2.adapter.rxjava.HttpException
import rx.Completable
import rx.Observable
import rx.Single

/**
 * Holds no mutable state of its own; the only state it writes is the PromotionCache fields in
 * logout.
 */
class AuthUseCase(
    private val accountApi: AccountApi,
    private val socialAuthInfoProvider: SocialAuthProvider,
    private val smsAuthProvider: SmsAuthProvider,
    private val accountRepository: AccountRepository,
    private val trialUseCase: TrialUseCase,
    private val promotionCache: PromotionCache
) {

    /**
     * Fetches social auth info, logs in with it plus the optional cpf, then schedules trial
     * notifications before emitting the account.
     */
    fun facebookAuth(cpf: String? = null): Single<Account> {
        return socialAuthInfoProvider.provideAuthInfo()
            .flatMap { authenticateFromFacebookOnApi(it, cpf) }
            .flatMap { account ->
                trialUseCase.scheduleNotification(account)
                    .toSingleDefault(account)
            }
    }

    private fun authenticateFromFacebookOnApi(
        socialAuthInfo: SocialAuthInfo,
        cpf: String? = null
    ): Single<Account> {
        // Wrapping in defer builds the error or login stream only on subscription;
        // first().toSingle() keeps the first account emitted and fails if the stream completes
        // empty.
        return Observable
            .defer {
                when {
                    // The token check runs first, so info missing both a token and a name reports
                    // INVALID_FACEBOOK_TOKEN, not INVALID_FACEBOOK_PROPERTY.
                    socialAuthInfo.accessToken == null -> Observable.error(
                        AuthException(
                            reason = Reason.INVALID_FACEBOOK_TOKEN,
                            socialAuthInfo = socialAuthInfo
                        )
                    )
                    socialAuthInfo.name == null || socialAuthInfo.id == null -> Observable.error(
                        AuthException(
                            reason = Reason.INVALID_FACEBOOK_PROPERTY,
                            socialAuthInfo = socialAuthInfo,
                            message = "invalid name or id"
                        )
                    )
                    else -> accountRepository.loginFacebook(socialAuthInfo, cpf)
                }
            }
            .first()
            .toSingle()
    }

    fun smsAuth(cpf: String? = null): Single<Account> {
        // Deferring means isLoggedIn is queried again on every subscription, so a retry sees the
        // provider's current login state.
        return Single.defer {
            smsAuthProvider.isLoggedIn().saveMainThread()
                .flatMap { isLoggedIn ->
                    if (isLoggedIn) authenticateFromSmsOnApi(cpf)
                    else Single.error(
                        AuthException(
                            reason = Reason.REQUIRES_SMS_AUTHENTICATION
                        )
                    )
                }
                .flatMap { account ->
                    trialUseCase.scheduleNotification(account)
                        .toSingleDefault(account)
                }
        }
    }

    /**
     * Any SmsAuthException from the provider also triggers a provider logout; the original error
     * is still passed on to the caller.
     */
    private fun authenticateFromSmsOnApi(cpf: String? = null): Single<Account> {
        return smsAuthProvider.provideAuthInfo()
            .onErrorResumeNext { error ->
                if (error is SmsAuthException) {
                    // The logout is fired and not awaited; both subscribe callbacks are empty, so
                    // its result and any failure are ignored.
                    smsAuthProvider.logout()
                        .subscribeOnIo()
                        .subscribe({}, {})
                }
                Single.error<SmsAuthInfo>(error)
            }
            .flatMap { smsAuthInfo ->
                accountRepository.loginSMSProvider(
                    providerUserId = smsAuthInfo.id!!,
                    token = smsAuthInfo.token!!,
                    phone = smsAuthInfo.phone!!,
                    cpf = cpf
                )
                    .first()
                    .toSingle()
            }
    }

    /**
     * Completes only when the email is well formed, its account status is ACTIVE and its provider
     * is not FACEBOOK; every other outcome ends in an error.
     */
    fun checkEmail(email: String): Completable {
        return Single.defer {
            when {
                email.isValidEmail() -> callAccountStatus(email)
                    .flatMap {
                        // An ACTIVE account whose provider is FACEBOOK fails with
                        // FACEBOOK_USER_TRYING_EMAIL.
                        if (it.provider === AuthProvider.FACEBOOK) Single.error<AccountValidation>(
                            AuthException(
                                Reason.FACEBOOK_USER_TRYING_EMAIL
                            )
                        )
                        else Single.just(it)
                    }
                else -> Single.error(AuthException(reason = Reason.INVALID_EMAIL))
            }
        }.toCompletable()
    }

    private fun callAccountStatus(
        s: String,
        socialAuthInfo: SocialAuthInfo? = null
    ): Single<AccountValidation> {
        // The error mapping comes before flatMap, so it only touches errors from the API call, and
        // the AuthExceptions raised by switchAccountStatus pass through unchanged.
        return accountApi.accountStatus(s)
            .subscribeOnIo()
            .onErrorResumeNext { error ->
                Single.error(
                    error.wrapErrorIfThrowable(
                        socialAuthInfo
                    )
                )
            }
            .flatMap { switchAccountStatus(it) }

    }

    private fun switchAccountStatus(
        accountValidation: AccountValidation
    ): Single<AccountValidation> {
        // Only ACTIVE succeeds; each other known status maps to its own Reason, and any unlisted
        // status becomes an IllegalArgumentException.
        return when (accountValidation.status) {
            AccountStatus.ACTIVE -> Single.just(accountValidation)
            AccountStatus.INACTIVE -> Single.error(AuthException(reason = Reason.INACTIVE_ACCOUNT))
            AccountStatus.PENDING_ACTIVATION -> Single.error(AuthException(reason = Reason.EMAIL_VALIDATION_REQUIRED))
            AccountStatus.ACTIVATION_EXPIRED -> Single.error(AuthException(reason = Reason.EXPIRED_ACTIVATION))
            AccountStatus.SUSPENDED -> Single.error(AuthException(reason = Reason.SUSPENDED_ACCOUNT))
            else -> Single.error(IllegalArgumentException("invalid account status"))
        }
    }

    // An HTTP 404 from the status call means the account does not exist
    private fun Throwable.wrapErrorIfThrowable(
        socialAuthInfo: SocialAuthInfo?
    ): Throwable {
        // Any other failure passes through as is: an HttpException with code 500, or an
        // IOException, is returned unchanged.
        return when {
            this is HttpException -> when {
                code() == 404 -> AuthException(
                    reason = Reason.ACCOUNT_NOT_FOUND,
                    socialAuthInfo = socialAuthInfo
                )
                else -> this
            }
            else -> this
        }
    }

    /**
     * The email check runs at call time, not on subscription; an invalid email returns an
     * already-failed Single without calling the repository.
     */
    fun emailSignIn(
        email: String,
        password: String,
        requestToken: String? = null,
        auto: Boolean? = null
    ): Single<Account> {
        return if (email.isValidEmail()) {
            accountRepository
                .loginSuperplayer(email, password, requestToken, auto)
                .first()
                .toSingle()
                .flatMap { account ->
                    trialUseCase.scheduleNotification(account)
                        .toSingleDefault(account)
                }
        } else {
            Single.error(
                AuthException(
                    reason = Reason.INVALID_EMAIL
                )
            )
        }
    }

    /**
     * Validates the email the same way emailSignIn does, then creates the account and schedules
     * trial notifications before emitting it.
     */
    fun emailSignUp(
        email: String,
        password: String,
        requestToken: String? = null
    ): Single<Account> {
        return if (email.isValidEmail()) {
            accountRepository
                .createSuperplayerAccount(email, password, requestToken)
                .first()
                .toSingle()
                .flatMap { account ->
                    trialUseCase.scheduleNotification(account)
                        .toSingleDefault(account)
                }
        } else {
            Single.error(
                AuthException(
                    reason = Reason.INVALID_EMAIL
                )
            )
        }
    }

    fun logout(): Completable {
        // Both cache fields are cleared as soon as logout is called, even if the returned
        // Completable is never subscribed.
        promotionCache.secondEnrollmentKey = null
        promotionCache.data = null
        // The steps run one after another; an error in any step ends the chain, so the steps after
        // it do not run.
        return socialAuthInfoProvider.logout()
            .concatWith(smsAuthProvider.logout())
            .concatWith(accountRepository.logout().first().toCompletable())
            .concatWith(trialUseCase.cancelNotifications())
    }
}
