package fm.superplayer.jukebot.current.domain.usecases

import com.google.firebase.crashlytics.FirebaseCrashlytics
import fm.superplayer.jukebot.current.domain.exceptions.AuthException
import fm.superplayer.jukebot.current.domain.exceptions.Reason
import fm.superplayer.jukebot.current.domain.workers.api.UserApi
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.ApiPreferences
import fm.superplayer.jukebot.current.model.AuthorizationProvider
import fm.superplayer.jukebot.current.model.DeviceInput
import fm.superplayer.jukebot.current.model.DeviceInputData
import fm.superplayer.jukebot.current.model.PreferencesResponse
import fm.superplayer.jukebot.current.model.Profile
import fm.superplayer.jukebot.current.model.SigninInput
import fm.superplayer.jukebot.current.model.SocialAuthInfo
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.core.model.FacebookUser
import fm.superplayer.jukebot.old.core.model.Preferences
import fm.superplayer.jukebot.old.core.model.User
import rx.Observable

/**
 * Implements AccountRepositoryWorker by routing every login kind through the single userApi.signin
 * call, while the three create-account methods only return an error. accountCache is read only by
 * signUp; the login methods persist results through the caller's saveInCache callback.
 */
class BradescoAccountRepositoryWorker(private val userApi: UserApi,
                                      private val accountCache: SingleCache<Account>) : AccountRepositoryWorker {

    /**
     * The signin response becomes an Account, which is saved, refreshed through updateFromApi with
     * true, and saved again. Because the first save runs before the refresh, the new session is
     * already handed to saveInCache even if the refresh then fails.
     */
    override fun emailLogin(email: String,
                            password: String,
                            surname: String?,
                            emailMarketing: Boolean?,
                            saveInCache: (Account) -> Observable<Account>,
                            updateFromApi: (Boolean, Account?) -> Observable<Account>): Observable<Account> {
        // The email is sent twice, as the credential and as the profile email, and the surname
        // goes into the profile's name field.
        val signin = SigninInput.emailInstance(email, password, SigninInput.ProfileInput(email, name = surname), emailMarketing)
        return userApi.signin(signin)
                .map {
                    // A null response counts as a failed login and reaches subscribers as an
                    // AuthException with INVALID_EMAIL_DATA on the error path.
                    if (it != null) {
                        // The provider key is the email the user typed, while the account email
                        // comes from the returned profile and is null when the response carries no
                        // profile.
                        Account(it.sourceId,
                                it.session.token,
                                AuthorizationProvider.Basic.name,
                                email,
                                it.profile?.email,
                                mapUser(it.profile))
                    } else {
                        throw AuthException(Reason.INVALID_EMAIL_DATA)
                    }
                }
                .flatMapObservable { Observable.just(it) }
                .flatMap(saveInCache)
                .flatMap { updateFromApi(true, it) }
                .flatMap(saveInCache)
                .subscribeOnIo()
    }

    override fun createEmailAccount(email: String,
                                    password: String,
                                    surname: String?,
                                    saveInCache: (Account) -> Observable<Account>,
                                    updateFromApi: (Boolean, Account?) -> Observable<Account>): Observable<Account> {
        // Accounts are created by signin itself, so this returns a failing Observable without
        // calling the API.
        return Observable.error(Exception("Use signin to login by email"))
    }

    override fun loginFacebook(socialAuthInfo: SocialAuthInfo,
                               surname: String?,
                               saveInCache: (Account) -> Observable<Account>,
                               updateFromApi: (Boolean, Account?) -> Observable<Account>): Observable<Account> {
        // The !! operators throw a NullPointerException at call time, before any Observable
        // exists, when the email or access token is null, rather than reporting it through the
        // stream's error path.
        val signin = SigninInput.facebookInstance(socialAuthInfo.email!!, socialAuthInfo.accessToken!!, SigninInput.ProfileInput(socialAuthInfo.email, socialAuthInfo.name, surname, picture = socialAuthInfo.picture))
        return userApi.signin(signin)
                .map {
                    if (it != null) {
                        Account(it.sourceId,
                                it.session.token,
                                AuthorizationProvider.Facebook.name,
                                socialAuthInfo.email,
                                it.profile?.email,
                                mapUser(it.profile))
                    } else {
                        // Unlike email login, a null response here is reported as
                        // ACCOUNT_NOT_FOUND.
                        throw AuthException(Reason.ACCOUNT_NOT_FOUND)
                    }
                }
                .flatMapObservable { Observable.just(it) }
                .flatMap(saveInCache)
                .flatMap { updateFromApi(true, it) }
                .doOnNext {
                    // The Facebook id and name are set after the API refresh, so the second save
                    // stores them. The ?. skips this when the refreshed account is null.
                    it?.facebookUser = FacebookUser(socialAuthInfo.id, socialAuthInfo.name)
                }
                .flatMap { saveInCache(it) }
                .subscribeOnIo()
    }

    override fun createFacebookAccount(socialAuthInfo: SocialAuthInfo,
                                       surname: String?,
                                       saveInCache: (Account) -> Observable<Account>,
                                       updateFromApi: (Boolean, Account?) -> Observable<Account>): Observable<Account> {
        return Observable.error(Exception("Use signin to login by facebook"))
    }


    override fun loginThirdPartyProvider(providerUserId: String,
                                         token: String,
                                         phone: String,
                                         surname: String?,
                                         saveInCache: (Account) -> Observable<Account>,
                                         updateFromApi: (Boolean, Account?) -> Observable<Account>): Observable<Account> {
        // The token and provider user id are the credentials, and phone and surname are sent as
        // profile data.
        val signin = SigninInput.thirdPartyInstance(token, providerUserId, SigninInput.ProfileInput(phone = phone, name = surname))
        return userApi.signin(signin)
                .map {
                    if (it != null) {
                        // The provider user id becomes the provider key, and the provider is
                        // recorded as Firebase. A null response gives Reason.UNKNOWN.
                        Account(it.sourceId,
                                it.session.token,
                                AuthorizationProvider.Firebase.name,
                                providerUserId,
                                it.profile?.email,
                                mapUser(it.profile))
                    } else {
                        throw AuthException(Reason.UNKNOWN)
                    }
                }
                .flatMapObservable { Observable.just(it) }
                .flatMap(saveInCache)
                .flatMap { updateFromApi(true, it) }
                .flatMap(saveInCache)
                .subscribeOnIo()
    }

    override fun logout(saveInCache: (Account?) -> Observable<Account>,
                        updateFromApi: (Boolean, Account?) -> Observable<Account>): Observable<Account> {
        // Logout stores an empty Account() and then calls updateFromApi with false, so the emitted
        // account is whatever that refresh returns after the cache was cleared.
        return saveInCache(Account())
                .flatMap { updateFromApi(false, it) }

    }

    override fun createThirdPartyProviderAccount(providerUserId: String,
                                                 token: String,
                                                 phone: String,
                                                 surname: String?,
                                                 saveInCache: (Account) -> Observable<Account>,
                                                 updateFromApi: (Boolean, Account?) -> Observable<Account>): Observable<Account> {
        return Observable.error(Exception("Use signin to login by account kit"))
    }

    /**
     * Starts two independent pieces of work: a fire-and-forget device registration and the
     * returned signup stream, which does not wait for the device call.
     */
    override fun signUp(inputData: DeviceInputData,
                        inputStream: Observable<AccountRepository.SignUpAsynchronousInformation>,
                        account: Account): Observable<Account> {

        // Device registration runs on its own; failures are only reported
        inputStream.flatMap { (country, ifa) ->
            inputData.country = country
            // Each pair emitted by inputStream overwrites country and ifa on the shared inputData
            // object before the DeviceInput is built from it.
            inputData.ifa = ifa

            // Subscribed here directly. The Subscription is not kept and the success handler is
            // empty, so only errors have any effect.
            userApi.addDevice(DeviceInput(inputData)).toObservable()
        }.subscribeOnIo().subscribe({

                                    }, { error ->
                                        FirebaseCrashlytics.getInstance().log("Error on calling addDevice: $inputData")
                                        // An error logs inputData and records the exception in
                                        // Crashlytics, then ends this subscription. The signup
                                        // result is unaffected.
                                        FirebaseCrashlytics.getInstance().recordException(error)
                                    })
        // zip waits for one item from both the signup response and the cached account, each
        // subscribed on IO, and pairs them. If either errors, the whole result errors.
        return Observable.zip(userApi.signup().toObservable().subscribeOnIo(),
                accountCache.get().toObservable().subscribeOnIo()
        ) { signupResponse, acc ->
            signupResponse to acc
        }
                .map { (signupResponse, acc) ->
                    val accountStatus = signupResponse.accountStatus
                    val preferences = signupResponse.preferences
                    // With a cached account, its id, token, provider name and provider key are
                    // kept, and only the user, plan and subscription are replaced from the
                    // response. With no cached account, an empty Account() is emitted.
                    acc?.run {
                        // A missing account status or type falls back to the FREE plan's api
                        // value. Otherwise the type is lowercased first, so "Abc" is looked up as
                        // "abc".
                        val planType = PlanType.fromApi(accountStatus?.type?.toLowerCase()
                                ?: PlanType.FREE.apiValue)
                        // The same planType fills both plan and devicePlan.
                        Account(id,
                                token,
                                providerName,
                                providerKey,
                                accountStatus?.profile?.email,
                                mapUser(accountStatus?.profile, preferences),
                                plan = planType,
                                devicePlan = planType,
                                subscription = accountStatus?.subscription?.toSubscription())
                    } ?: Account()
                }
    }

    /**
     * Builds the User from an optional profile and optional preferences. Without preferences,
     * emailMarketing is false and both audio qualities come from mapToAudioQuality(null). The
     * login methods pass only the profile, so the Accounts they build start with these defaults
     * until updateFromApi runs.
     */
    private fun mapUser(profile: Profile?, response: PreferencesResponse? = null): User {
        val name = profile?.name
        val picture = profile?.picture
        val cpf = profile?.cpf
        val phone = profile?.phone
        val emailMarketing = response?.emailMarketing ?: false
        val downloadAudioQuality = ApiPreferences.mapToAudioQuality(response?.downloadAudioQuality)
        val audioQuality = ApiPreferences.mapToAudioQuality(response?.audioQuality)
        val preferences = Preferences(emailMarketing, audioQuality, downloadAudioQuality)
        return User(name = name, picture = picture, preferences = preferences, phone = phone, cpf = cpf)
    }
}
