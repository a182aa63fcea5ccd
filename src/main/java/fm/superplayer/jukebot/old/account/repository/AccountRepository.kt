/*
 * Keeps the user's account synchronised between the backend and the local caches. Most paths
 * (cache refresh, sync, login, account creation) end by re-running signup with device details,
 * location country and advertising id, and then pass the result to saveInAllCaches. That method
 * writes the preferences, newAccount and the base cache. When worker is non-null, the public
 * login, logout and create methods hand the work to it, passing saveInAllCaches and a signup
 * callback. Otherwise the service-based private flows run. Facebook and phone logins fall back to
 * account creation when login returns 404, and creation then logs in again.
 */
package fm.superplayer.jukebot.old.account.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.iid.FirebaseInstanceId

import fm.superplayer.jukebot.current.domain.exceptions.ApiExcepiton
import fm.superplayer.jukebot.current.domain.exceptions.AuthException
import fm.superplayer.jukebot.current.domain.exceptions.Reason
import fm.superplayer.jukebot.current.domain.usecases.AccountRepositoryWorker
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.CouponCheckout
import fm.superplayer.jukebot.current.model.DeviceInputData
import fm.superplayer.jukebot.current.model.SocialAuthInfo
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.account.cache.AccountCache
import fm.superplayer.jukebot.old.account.event.CreateAccountEvent
import fm.superplayer.jukebot.old.account.event.CreateAccountEvent.AccountSourceType
import fm.superplayer.jukebot.old.api.model.Checkout
import fm.superplayer.jukebot.old.api.model.Location
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.api.model.Subscription
import fm.superplayer.jukebot.old.api.service.AccountsService
import fm.superplayer.jukebot.old.core.model.FacebookUser
import fm.superplayer.jukebot.old.core.model.UpgradeInfo
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.core.provider.LocationProvider
import fm.superplayer.jukebot.old.core.repository.CachedRepository
import fm.superplayer.jukebot.old.extension.mapWrapperToObject
import fm.superplayer.jukebot.old.extension.onAPIErrorResumeNext
import fm.superplayer.jukebot.old.extension.toAppModel
import fm.superplayer.jukebot.old.jukebot.service.DownloadService
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils

import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import retrofit2.adapter.rxjava.HttpException

import rx.Observable

/**
 * Repository for the single current Account. newAccount is a second cache that is kept in step
 * with the base cache on every save. worker is optional and, when present, takes over most public
 * operations.
 */
class AccountRepository(
        private val context: Context,
        private val accountCache: AccountCache,
        private val preferencesCache: PreferencesCache,
        private val locationProvider: LocationProvider,
        private val deviceInfo: DeviceInfo,
        private val telephonyManager: TelephonyManager,
        private val permissionUtils: PermissionUtils,
        private val newAccount: SingleCache<Account>,
        private val service: AccountsService,
        private val worker: AccountRepositoryWorker?) : CachedRepository<Account>(accountCache, false) {

    /**
     * Stops the location-driven refresh from being scheduled more than once. Nothing in this class
     * sets it back to false, so at most one such refresh is started per instance.
     */
    private var isAccountUpdateRequested: Boolean = false

    /**
     * Refresh source for the base repository. It reads the cached account and signs up again with
     * that account's login state. A null account is treated as logged out.
     */
    override fun getApiObservable(): Observable<Account?> {

        return accountCache.get().flatMap { account ->
            val loggedIn = account?.isLoggedIn ?: false
            getSignupObservable(loggedIn, account)
        }
    }

    /**
     * Any non-null account counts as valid, whatever its fields hold.
     */
    override fun isValid(): (Account?) -> Boolean = { account ->
        account != null
    }

    override fun isEmpty(): (Account?) -> Boolean = { account ->
        account?.id != null
    }

    /**
     * defer makes the Play Services lookup run on each subscription, on the subscriber's scheduler
     * (signUp subscribes it on IO). The three caught exceptions yield null. onErrorReturn turns
     * any other error into null as well, so this source never fails the zip in signUp.
     */
    private val googleAIDObservable: Observable<String?> = Observable.defer {

            var googleAID: String? = null
            try {
                val googleApiAvailability = GoogleApiAvailability.getInstance()
                val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
                // Any result code other than SUCCESS leaves the id null without calling the
                // advertising client.
                if (resultCode == ConnectionResult.SUCCESS) {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    googleAID = adInfo?.id
                }
            } catch (ignored: IOException) {
                //nothing to do here
            } catch (ignored: GooglePlayServicesNotAvailableException) {
                //nothing to do here
            } catch (ignored: GooglePlayServicesRepairableException) {
                //nothing to do here
            }

            Observable.just(googleAID)
        }.onErrorReturn { null }

    /**
     * Uses the provider's default location stream, so cached locations may come through here.
     */
    private fun getSignupObservable(isLoggedIn: Boolean, account: Account?): Observable<Account> {
        return getSignupObservable(isLoggedIn, account, locationProvider.getLocationObservable())
    }

    /**
     * Signs up again once a fresh location arrives, for the case where signUp first got a cached
     * one. The filter drops cached locations and passes null or fresh ones. Because of that, this
     * inner signUp never re-enters this method.
     */
    private fun updateAccountOnLocationUpdate(isLoggedIn: Boolean) {

        if (isAccountUpdateRequested) {
            return
        }

        // Set before subscribing, so a second cached location seen while this refresh is pending
        // does not start another one.
        isAccountUpdateRequested = true

        // The timeout errors the chain if no account is emitted within 10 seconds. The result is
        // saved into every cache.
        accountCache.get().flatMap { account ->
            val locationObservable = locationProvider.getLocationObservable().filter { it == null || !it.isCached }
            getSignupObservable(isLoggedIn, account, locationObservable)
        }.subscribeOnIo()
                .observeOnMainThread()
                .timeout(10, TimeUnit.SECONDS)
                .flatMap { saveInAllCaches(it) }.subscribeOnce { }
    }

    /**
     * Holds the two values that must be fetched off the main thread before the signup request can
     * be built.
     */
    data class SignUpAsynchronousInformation(var country: String?, var googleAID: String?)

    @SuppressLint("MissingPermission")
    private fun getSignupObservable(isLoggedIn: Boolean, orignalAccount: Account?, locationObservable: Observable<Location>): Observable<Account> {
        return signUp(isLoggedIn, orignalAccount, locationObservable)
    }

    /**
     * Combines location and advertising id, builds the request, applies the login state and saves.
     * If the location is cached, a background refresh is scheduled so the country is resent once a
     * fresh fix arrives.
     */
    private fun signUp(isLoggedIn: Boolean, originalAccount: Account?, locationObservable: Observable<Location>): Observable<Account> {

        // zip emits only when both sources have produced a value. Each location is paired with the
        // next advertising id, and the id source emits exactly once.
        val asynchronousParts = Observable.zip(locationObservable.subscribeOnIo(), googleAIDObservable.subscribeOnIo()) { location, googleAID ->
            if (location != null && location.isCached) {
                //it will update the account when the location changes,
                //so we don't need to recall it again.
                updateAccountOnLocationUpdate(isLoggedIn)
            }

            return@zip SignUpAsynchronousInformation(location?.country, googleAID)
        }

        // Collected synchronously on the calling thread, unlike location and advertising id.
        val accountInputData = deviceInputData()
        var signUpObservable = signUpRequest(accountInputData, asynchronousParts, originalAccount, isLoggedIn)
        // When a worker exists its observable replaces the local request. The service call sits
        // inside flatMap, so building the unused request sends nothing. The worker gets an empty
        // Account() when there is no original account.
        signUpObservable = worker?.signUp(accountInputData, asynchronousParts, originalAccount ?: Account()) ?: signUpObservable
        return signUpObservable
                .doOnNext {
                    // Logged in only if the caller says so and the returned account has an email
                    // or a phone. Otherwise the account is marked logged out. For example, a
                    // phone-only login with isLoggedIn true still logs in. Both branches remove
                    // downloads for FREE plans.
                    if (isLoggedIn && (it?.email != null || it?.user?.phone != null)) {
                        it?.login()
                        manageOfflineDownloads(it)
                    } else {
                        it?.logout()
                        manageOfflineDownloads(it)
                    }
                }.flatMap { saveInAllCaches(it) }
    }

    /**
     * The push token is read again at request time instead of being taken from accountInputData.
     * Country and advertising id come from the async parts, and everything else comes from the
     * device data.
     */
    private fun signUpRequest(accountInputData: DeviceInputData,
                              asynchronousParts: Observable<SignUpAsynchronousInformation>,
                              orignalAccount: Account?, isLoggedIn: Boolean): Observable<Account> {
        return asynchronousParts
                .flatMap { asynchronousInfo ->
                    service.signup(
                            providerName = orignalAccount?.providerName,
                            providerKey = orignalAccount?.providerKey,
                            email = orignalAccount?.email,
                            deviceUid = accountInputData.deviceUid,
                            appVersion = accountInputData.appVersion,
                            appVersionInstalled = deviceInfo.lastUpdateTime,
                            pushToken = FirebaseInstanceId.getInstance().token,
                            deviceManufacturer = accountInputData.deviceManufacturer,
                            deviceName = accountInputData.deviceName,
                            deviceModel = accountInputData.deviceModel,
                            deviceTimezone = accountInputData.deviceTimezone,
                            systemName = accountInputData.systemName,
                            systemVersion = accountInputData.systemVersion,
                            googleId = asynchronousInfo.googleAID,
                            imei = accountInputData.imei,
                            carrier = accountInputData.carrier,
                            country = asynchronousInfo.country,
                            language = accountInputData.language)
                }.mapWrapperToObject().map { it?.toAppModel() }
    }

    /**
     * IMEI and carrier are filled only when READ_PHONE_STATE is held. Even then, deviceId may
     * throw SecurityException, which gives a null IMEI. Country is left null here because it comes
     * from the location.
     */
    private fun deviceInputData(): DeviceInputData {

        var carrier: String? = null
        var imei: String? = null

        if (permissionUtils.checkAnyPermissions(Manifest.permission.READ_PHONE_STATE)) {
            imei = try { telephonyManager.deviceId } catch (e: SecurityException) { null }
            carrier = telephonyManager.networkOperatorName
        }

        return DeviceInputData(
                deviceInfo.androidId,
                FirebaseInstanceId.getInstance().token,
                deviceInfo.appVersion,
                DeviceInfo.getManufacturer(),
                DeviceInfo.getCompleteModelName(),
                DeviceInfo.getModel(),
                TimeZone.getDefault().id,
                DeviceInfo.getAndroidVersion(),
                DeviceInfo.getAndroidSDKVersion(),
                null,
                imei,
                carrier = carrier,
                country = null,
                language = Locale.getDefault().displayLanguage)
    }

    /**
     * Without a worker, the cached account is marked logged out and saved again. No request is
     * sent.
     */
    fun logout(): Observable<Account> {
        if (worker != null) {
            return worker.logout({ saveInAllCaches(it) }) { isLoggedIn, account ->
                getSignupObservable(isLoggedIn, account)
            }
        }
        // With no cached account, the non-null assertion in saveInAllCaches makes this stream emit
        // an error.
        return accountCache.get().flatMap { account ->
            account?.logout()
            return@flatMap saveInAllCaches(account)
        }.subscribeOnIo()
    }

    /**
     * mfa_otp and factor_id only reach the worker. The local email flow ignores them.
     */
    fun loginSuperplayer(email: String, password: String, mfa_otp: String? = null, factor_id: Boolean? = null): Observable<Account> {
        if (worker != null) {
            return worker.emailLogin(email, password, mfa_otp, factor_id, { saveInAllCaches(it) }) { isLoggedIn, account ->
                getSignupObservable(isLoggedIn, account)
            }
        }
        return emailLogin(email, password)
    }

    /**
     * The login response is turned into the app model and then sent through signup with isLoggedIn
     * forced to true, so the saved account reflects the signup response.
     */
    private fun emailLogin(email: String, password: String): Observable<Account> {
        val account = service.login(EMAIL_PROVIDER, email, password = password)
                .mapWrapperToObject()
                .mapToAppModel()
                .updateAccountFromAPI(true)
                .flatMap { saveInAllCaches(it) }.subscribeOnIo()
        return account
    }

    fun loginFacebook(socialAuth: SocialAuthInfo, mfa_otp: String? = null): Observable<Account> {
        // Checked before any worker or network call. A missing email fails at once with
        // INVALID_EMAIL.
        if (socialAuth.email == null) {
            return Observable.error(AuthException(Reason.INVALID_EMAIL))
        }

        if (worker != null) {
            return worker.loginFacebook(socialAuth, mfa_otp, { saveInAllCaches(it) }) { isLoggedIn, account ->
                getSignupObservable(isLoggedIn, account)
            }
        }

        return facebookLogin(socialAuth)
    }

    /**
     * A login error with code "404" means no account exists for this Facebook user, so one is
     * created instead. Any other error is passed on unchanged.
     */
    private fun facebookLogin(facebookAuth: SocialAuthInfo): Observable<Account> {
        val loginObservable = service.login(
                FACEBOOK_PROVIDER, facebookAuth.email!!,
                token = facebookAuth.accessToken,
                name = facebookAuth.name)
                .mapWrapperToObject()
                .mapToAppModel()

        return loginObservable
                .updateAccountFromAPI(true)
                .doOnNext { account ->
                    account?.facebookUser = FacebookUser(facebookAuth.id, facebookAuth.name)
                }.flatMap { saveInAllCaches(it) }
                .subscribeOnIo()
                .onAPIErrorResumeNext { code, _, ex ->
                    if (code?.toIntOrNull() == 404) {
                        return@onAPIErrorResumeNext createFacebookAccount(facebookAuth)
                    }
                    return@onAPIErrorResumeNext Observable.error<Account>(ex)
                }
    }

    /**
     * Unlike the other entry points, the worker may return null here. In that case the local flow
     * runs.
     */
    fun loginSMSProvider(providerUserId: String, token: String, phone: String, cpf: String? = null): Observable<Account> {

        if (worker != null) {
            worker.loginThirdPartyProvider(providerUserId, token, phone, cpf, { saveInAllCaches(it) }) { isLoggedIn, account ->
                getSignupObservable(isLoggedIn, account)
            }?.let { return it }
        }

        return processLogin(providerUserId, token, phone, cpf)
    }

    /**
     * Phone login uses the "firebase" provider. A 404 leads to account creation with the same
     * credentials, and other errors pass through.
     */
    private fun processLogin(providerUserId: String, token: String, phone: String, cpf: String?): Observable<Account> {
        val loginObservable = service.login(
                ACCOUNT_KIT_PROVIDER, providerUserId,
                token = token,
                phone = phone)
                .mapWrapperToObject()
                .mapToAppModel()

        return loginObservable
                .updateAccountFromAPI(true)
                .flatMap { saveInAllCaches(it) }
                .subscribeOnIo()
                .onAPIErrorResumeNext { code, _, ex ->
                    if (code?.toIntOrNull() == 404) {
                        return@onAPIErrorResumeNext createAccountKitAccount(providerUserId, token, phone, cpf)
                    }
                    return@onAPIErrorResumeNext Observable.error<Account>(ex)
                }
    }

    /**
     * recapture is only passed to the worker. The local path does not send it.
     */
    fun createSuperplayerAccount(email: String, password: String, recapture: String? = null): Observable<Account> {
        if (worker != null) {
            return worker.createEmailAccount(email, password, recapture, { saveInAllCaches(it) }) { isLoggedIn, account ->
                getSignupObservable(isLoggedIn, account)
            }
        }
        return createAccount(email, password)
    }

    /**
     * The registration event is posted only after the account has been saved. It is posted once
     * per emitted account.
     */
    private fun createAccount(email: String, password: String): Observable<Account> {

        return service.createAccount(EMAIL_PROVIDER, email, password = password)
                .mapToAppModel()
                .updateAccountFromAPI(true)
                .flatMap { saveInAllCaches(it) }
                .postRegisterAccountEvent(AccountSourceType.EMAIL)
                .subscribeOnIo()
    }

    /**
     * After creation this calls loginFacebook, which already signs up and saves. The chain then
     * signs up and saves a second time. loginFacebook may also route through the worker.
     */
    private fun createFacebookAccount(facebookAuth: SocialAuthInfo): Observable<Account> {
        val createAccountObservable = service.createAccount(
                FACEBOOK_PROVIDER, facebookAuth.email!!,
                token = facebookAuth.accessToken,
                name = facebookAuth.name)
                .flatMap { _ ->
                    loginFacebook(facebookAuth)
                }

        return createAccountObservable
                .updateAccountFromAPI(true)
                .doOnNext { account ->
                    account?.facebookUser = FacebookUser(facebookAuth.id, facebookAuth.name)
                }.flatMap { saveInAllCaches(it) }
                .postRegisterAccountEvent(AccountSourceType.FACEBOOK)
                .subscribeOnIo()
    }

    /**
     * Mirrors createFacebookAccount: after creation it logs in through loginSMSProvider, then
     * signs up again, saves and posts a THIRD_PARTY event.
     */
    private fun createAccountKitAccount(providerUserId: String, token: String, phone: String, cpf: String?): Observable<Account> {

        val createAccountObservable = service.createAccount(
                ACCOUNT_KIT_PROVIDER, providerUserId,
                token = token,
                phone = phone)
                .flatMap {
                    loginSMSProvider(providerUserId, token, phone, cpf)
                }

        return createAccountObservable
                .updateAccountFromAPI(true)
                .flatMap { saveInAllCaches(it) }
                .postRegisterAccountEvent(AccountSourceType.THIRD_PARTY)
                .subscribeOnIo()
    }

    /**
     * Only a non-null account on the FREE plan removes every download. Other plans and a null
     * account leave downloads untouched.
     */
    private fun manageOfflineDownloads(account: Account?) {
        if (account != null && account.plan == PlanType.FREE) {
            DownloadService.removeAll(context)
        }
    }

    fun resetPassword(email: String): Observable<Void> {
        return service.resetPassword(email).subscribeOnIo()
    }

    fun resendConfirmationEmail(email: String): Observable<Void> {
        return service.resendConfirmationEmail(email).subscribeOnIo()
    }

    /**
     * Uses only the first cached account, which must have a non-null id. The error code
     * "SubscriptionAlreadyExists" is treated as success. An HTTP 400 with a message becomes
     * ApiExcepiton carrying that message. The subscription value is then discarded and the account
     * is synced from the server.
     */
    fun subscribePlan(checkout: Checkout): Observable<Account> {

        val subscription = accountCache.get()
                .first()
                .flatMap {

                    service.subscribePlan(it!!.id!!, checkout)
                }.onAPIErrorResumeNext { code, message, ex ->
                    if (code == "SubscriptionAlreadyExists") {
                        return@onAPIErrorResumeNext Observable.just<Subscription>(null)
                    } else if (message != null && ex is HttpException && ex.code() == 400){
                        return@onAPIErrorResumeNext Observable.error<Subscription>(ApiExcepiton(message));
                    }
                    return@onAPIErrorResumeNext Observable.error<Subscription>(ex)
                }
        return subscription.toCompletable().andThen(syncAccount())
    }

    /**
     * The coupon variant does not sync. It writes the returned subscription and plan straight into
     * the cached account.
     */
    fun subscribePlan(planKey: String, couponCheckout: CouponCheckout): Observable<Account> =
            accountCache.get()
                    .first()
                    .flatMap {
                        service.subscribePlan(it?.id, planKey, couponCheckout)
                    }
                    .mapWrapperToObject()
                    .saveSubscription()

    /**
     * concatMap waits for the account sync to finish, then passes the original UpgradeInfo
     * downstream.
     */
    fun upgradePlan(checkout: Checkout): Observable<UpgradeInfo> =
            accountCache.get().first().flatMap {

                service.upgrade(it!!.id!!, checkout)
            }.concatMap {
                syncAccount().map { _ -> it }
            }.subscribeOnIo()

    /**
     * Same path as getApiObservable, except that the signed-up account is also saved into every
     * cache.
     */
    fun syncAccount(): Observable<Account> {
        return accountCache.get().flatMap { account ->
            val loggedIn = account?.isLoggedIn ?: false
            getSignupObservable(loggedIn, account)
        }.flatMap { saveInAllCaches(it) }
    }

    /**
     * Forces the given login flag instead of reading the account's own isLoggedIn, so fresh logins
     * are treated as logged in.
     */
    private fun Observable<out Account?>.updateAccountFromAPI(isLoggedIn: Boolean): Observable<Account> {
        return this.flatMap { getSignupObservable(isLoggedIn, it) }
    }

    /**
     * Missing preferences fall back to defaults: AudioQuality.default() for both qualities and
     * false for email marketing. The preferences are written before newAccount, so they are
     * updated even if account is null and the assertion then fails.
     */
    fun saveInAllCaches(account: Account?): Observable<Account> {
        val observable = Observable.just(account)
                .concatMap {
                    preferencesCache.streamingQuality = it?.user?.preferences?.streamingQuality ?: AudioQuality.default()
                    preferencesCache.downloadQuality = it?.user?.preferences?.downloadQuality ?: AudioQuality.default()
                    preferencesCache.emailMarketing = it?.user?.preferences?.emailMarketing ?: false
                    newAccount.set(account!!).toSingleDefault(account).toObservable()

                }.doOnNext { account?.let { set(it) } }
        return observable
    }

    /**
     * Every base-cache write is mirrored into newAccount via saveMainThread, so the two caches
     * stay in step even when the base repository calls set itself.
     */
    override fun set(obj: Account) {
        super.set(obj)
        newAccount.set(obj).saveMainThread().subscribe()
    }

    private fun Observable<Account>.postRegisterAccountEvent(type: AccountSourceType) =
            this.doOnNext {
                EventBus.getDefault().post(CreateAccountEvent(type))
            }

    /**
     * Pairs each subscription with the cached account. The plan type is derived from the API
     * account type, and the updated account is saved. A null cached account makes saveInAllCaches
     * fail.
     */
    private fun Observable<Subscription?>.saveSubscription() =
            Observable.zip(this, accountCache.get()) { subscription, account ->
                val planType = PlanType.fromApi(subscription?.account?.type)
                account?.currentPlan = planType
                account?.subscription = subscription.toAppModel()
                return@zip account
            }.flatMap { saveInAllCaches(it) }.subscribeOnIo()

    /**
     * Converts the API account model into the app model. It is used by the login and create flows
     * before signup.
     */
    private fun Observable<out fm.superplayer.jukebot.old.api.model.Account?>.mapToAppModel()
            : Observable<Account?> {

        return this.map { it.toAppModel() }
    }

    /**
     * Provider names sent to the service. The phone login flow uses the "firebase" provider.
     */
    companion object {
        private const val EMAIL_PROVIDER = "superplayer"
        private const val FACEBOOK_PROVIDER = "facebook"
        private const val ACCOUNT_KIT_PROVIDER = "firebase"
    }
}
